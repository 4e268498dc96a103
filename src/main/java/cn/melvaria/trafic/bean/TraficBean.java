/*
 * One persisted row per package holding that package's traffic bookkeeping, mapped by the
 * annotations onto table traficBean with the column names given in each @Column. TraficCollector
 * loads all rows and indexes them by packName. It inserts a zero-filled row for each newly seen
 * package and, on later passes, rewrites curRecord, offset, trafic3g, traficWifi and the two wifi
 * markers. All amounts are the KB figures the collector derives from TrafficStats.
 */
package cn.melvaria.trafic.bean;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Id;
import com.tgb.lk.ahibernate.annotation.Table;

@Table(name="traficBean")
public class TraficBean
{
	/**
	 * The collector inserts rows without setting id; the rows it updates come back from
	 * dao.find().
	 */
	@Id
	@Column(name="id",type="Integer")
	private Integer id;
	
	/**
	 * Key used by indexBeansByPackage; if two rows share a packName, the later one in the list is
	 * the one that gets updated.
	 */
	@Column(name="packName")
	private String packName;
	
	@Column(name="uid",type="Integer")
	private Integer uid;
	
	//本应用本次开机的当前总流量
	@Column(name="curRecord",type="Long")
	private Long curRecord;
	
	//本应用本次开机的当前总流量中3G流量部分
	@Column(name="trafic_3g",type="Long")
	private Long trafic3g;
	
	//本应用本次开机的当前总流量中WIFI流量部分
	@Column(name="trafic_wifi",type="Long")
	private Long traficWifi;
	
	//本应用在上次打开wifi时的记录值
	@Column(name="lastOpenWifi",type="Long")
	private Long lastOpenWifi;
	
	//本应用在上次关闭wifi时的记录值
	@Column(name="lastCloseWifi",type="Long")
	private Long lastCloseWifi;
	
	//本应用最后一次关机前的流量值
	@Column(name="lastShutDown",type="Long")
	private Long lastShutDown;
	
	//本应用本次开机时的偏移量
	@Column(name="offset",type="Long")
	private Long offset;

	/**
	 * Leaves every field null. The collector unboxes lastShutDown, offset, trafic3g, traficWifi
	 * and both wifi markers, so any row it will update must have all of them set, as its insert
	 * path does.
	 */
	public TraficBean()
	{
		super();
	}

	/**
	 * Arguments follow field order, with trafic3g before traficWifi, which is easy to swap by
	 * mistake.
	 */
	public TraficBean(Integer id, String packName, Integer uid,
			Long curRecord, Long trafic3g, Long traficWifi,
			Long lastOpenWifi, Long lastCloseWifi, Long lastShutDown,
			Long offset)
	{
		super();
		this.id = id;
		this.packName = packName;
		this.uid = uid;
		this.curRecord = curRecord;
		this.trafic3g = trafic3g;
		this.traficWifi = traficWifi;
		this.lastOpenWifi = lastOpenWifi;
		this.lastCloseWifi = lastCloseWifi;
		this.lastShutDown = lastShutDown;
		this.offset = offset;
	}

	public Integer getId()
	{
		return id;
	}

	public void setId(Integer id)
	{
		this.id = id;
	}

	public String getPackName()
	{
		return packName;
	}

	public void setPackName(String packName)
	{
		this.packName = packName;
	}

	public Integer getUid()
	{
		return uid;
	}

	public void setUid(Integer uid)
	{
		this.uid = uid;
	}

	public Long getCurRecord()
	{
		return curRecord;
	}

	public void setCurRecord(Long curRecord)
	{
		this.curRecord = curRecord;
	}

	public Long getTrafic3g()
	{
		return trafic3g;
	}

	public void setTrafic3g(Long trafic3g)
	{
		this.trafic3g = trafic3g;
	}

	public Long getTraficWifi()
	{
		return traficWifi;
	}

	public void setTraficWifi(Long traficWifi)
	{
		this.traficWifi = traficWifi;
	}

	public Long getLastOpenWifi()
	{
		return lastOpenWifi;
	}

	public void setLastOpenWifi(Long lastOpenWifi)
	{
		this.lastOpenWifi = lastOpenWifi;
	}

	public Long getLastCloseWifi()
	{
		return lastCloseWifi;
	}

	public void setLastCloseWifi(Long lastCloseWifi)
	{
		this.lastCloseWifi = lastCloseWifi;
	}

	public Long getLastShutDown()
	{
		return lastShutDown;
	}

	public void setLastShutDown(Long lastShutDown)
	{
		this.lastShutDown = lastShutDown;
	}

	public Long getOffset()
	{
		return offset;
	}

	public void setOffset(Long offset)
	{
		this.offset = offset;
	}
	
	@Override
	public String toString()
	{
		// Labels the 3G and WiFi values by their column names rather than their field names.
		return "TraficBean [id=" + id + ", packName=" + packName + ", uid="
				+ uid + ", curRecord=" + curRecord + ", trafic_3g=" + trafic3g
				+ ", trafic_wifi=" + traficWifi + ", lastOpenWifi="
				+ lastOpenWifi + ", lastCloseWifi=" + lastCloseWifi
				+ ", lastShutDown=" + lastShutDown + ", offset=" + offset + "]";
	}

}
