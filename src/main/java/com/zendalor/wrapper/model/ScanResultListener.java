package com.zendalor.wrapper.model;

/**
 * Receives one result per installed item, plus separate status values.
 */
public interface ScanResultListener{
  
  public void onInstalled(AppInfoParcel ai,boolean background);
  
  public void onStatus(int status);
}
