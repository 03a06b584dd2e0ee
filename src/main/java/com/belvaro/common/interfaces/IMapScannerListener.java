/*
 * Callback receiving one key-value pair for each scanned map entry.
 */
package com.belvaro.common.interfaces;

public interface IMapScannerListener<Key,Value> {

    void onItemScanner(Key key,Value value);
}
