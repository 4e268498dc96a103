// Stand-in for the Baidu map SDK's offline map manager (the code only holds a field of this type).
package com.baidu.mapapi.map.offline;

public class MKOfflineMap {
}
