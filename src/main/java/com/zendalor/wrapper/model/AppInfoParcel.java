/*
 * Holds one scan finding (a package label or a file path, a threat name and a risk score) and
 * carries it across process boundaries through Android's Parcel. fromScanResult builds it from a
 * scanner result. writeToParcel and the Parcel constructor must keep the same field order: kind,
 * label, source, threat name, risk.
 */
package com.zendalor.wrapper.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.scanner.ApkScanResult;
import app.scanner.PackageScanItem;
import app.scanner.ScanPath;

public class AppInfoParcel implements Parcelable {


	private int kind;
	private String label;
	private String source;
	private String virusName;
	private int riskLevel;

	public AppInfoParcel(int kind,String label,String source,String virusName,int riskLevel){
		this.kind = kind;
		this.label = label;
		this.source = source;
		this.virusName = virusName;
		this.riskLevel = riskLevel;
	}
	
	/**
	 * The label, or the path for path results, whose label is empty.
	 */
	public String getPackageName(){
		return TextUtils.isEmpty(label) ? source : label;
	}
	
	public void setPackageName(String label){
		this.label = label;
	}
	public String getSource(){
		return source;
	}
	
	public int getRiskLevel(){
		return riskLevel;
	}
	
	public String getVirusName(){
		return virusName;
	}

	public String getName(){
		return virusName;
	}

	/**
	 * Throws on null input and returns null when the scanned item is neither a package item nor a
	 * path; kind is set to 0 in both branches.
	 */
	public static AppInfoParcel fromScanResult(ApkScanResult result)throws Exception{
	        if(result == null) throw new IllegalArgumentException();



	        if(result.getApkInfo() instanceof PackageScanItem){
	            PackageScanItem item = (PackageScanItem)result.getApkInfo();
	            // Package items leave source empty and path items leave label empty.
	            return new AppInfoParcel(0, item.getPackageName(), "", result.getVirusName(), result.getScore());
			}else if(result.getApkInfo() instanceof ScanPath){
				ScanPath item = (ScanPath)result.getApkInfo();
				return new AppInfoParcel(0, "", item.getPath(), result.getVirusName(), result.getScore());
			}

		return null;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; changing one side without the
	 * other shifts every later value.
	 */
	protected AppInfoParcel(Parcel in){
		kind = in.readInt();
		label = in.readString();
		source = in.readString();
		virusName = in.readString();
		riskLevel = in.readInt();
	}
	
	public int describeContents(){
		return 0;
	}
	
	public void writeToParcel(Parcel dest, int flags){
		dest.writeInt(kind);
		dest.writeString(label);
		dest.writeString(source);
		dest.writeString(virusName);
		dest.writeInt(riskLevel);
	}
	
	public static final Parcelable.Creator<AppInfoParcel> CREATOR = new AppInfoParcelCreator();
	
	/**
	 * source is left out, so a path result prints an empty label.
	 */
	public String toString(){
		return kind + " " +label + " " + virusName + " " + riskLevel;
	}
}
