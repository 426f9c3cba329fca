package com.zendalor.wrapper.model;

/**
 * Receives one result per installed item, plus separate error codes.
 */
public interface ScanResultListener{
  
  public void onResult(AppInfoParcel ai,boolean isVirus);
  
  public void onError(int status);
}
