/*
 * Pipeline factory that returns the same pipeline instance on every call, so every channel it
 * serves shares it.
 */
package com.app.core.common.net.transport.netty;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;

final class FixedPipelineFactory implements ChannelPipelineFactory
{
	
	final ChannelPipeline pipeline;
	
	
	FixedPipelineFactory(ChannelPipeline pipeline)
	{ this.pipeline = pipeline; }
	
	
	public ChannelPipeline getPipeline() throws Exception
	{ return pipeline; }
	
}
