/*
 * Per-package outcome of one recording pass: the WiFi and mobile traffic totals, in KB, that
 * TraficCollector computes for a package, or 0 and 0 for a package seen for the first time.
 */
package cn.melvaria.trafic.bean;

public class TraficResultBean
{
	private String packName;
	private long wifi;
	private long mobileNet;
	public TraficResultBean(String packName, long wifi, long mobileNet)
	{
		super();
		this.packName = packName;
		this.wifi = wifi;
		this.mobileNet = mobileNet;
	}
	public String getPackName()
	{
		return packName;
	}
	public void setPackName(String packName)
	{
		this.packName = packName;
	}
	public long getWifi()
	{
		return wifi;
	}
	public void setWifi(long wifi)
	{
		this.wifi = wifi;
	}
	public long getMobileNet()
	{
		return mobileNet;
	}
	public void setMobileNet(long mobileNet)
	{
		this.mobileNet = mobileNet;
	}
	@Override
	public String toString()
	{
		return "TraficResultBean [packName=" + packName + ", wifi=" + wifi
				+ ", mobileNet=" + mobileNet + "]";
	}
	

}
