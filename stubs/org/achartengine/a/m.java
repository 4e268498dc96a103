// Stand-in for AChartEngine's point style enum under the obfuscated name org.achartengine.a.m.
package org.achartengine.a;

public enum m {
	CIRCLE, POINT
}
