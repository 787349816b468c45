// Stand-in for the Baidu bike navigation SDK (com.baidu.mapapi.bikenavi.adapter.IBTTSPlayer): where the guidance speaks.
package com.baidu.mapapi.bikenavi.adapter;

public interface IBTTSPlayer {
    int playTTSText(String speech, boolean isQueue);
}
