/*
 * Endpoint that ClientHandler hands each channel to as soon as it opens.
 */
package com.app.core.common.net.transport.netty;

import com.app.core.common.net.transport.Endpoint;

import org.jboss.netty.channel.Channel;

public interface ConnectListener extends Endpoint
{
	public void onConnected(Channel channel);
}
