package cn.melvaria.trafic.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Traffic of one installed package since boot, in kilobytes received and sent.
 */
public class TraficInfo implements Parcelable
{
	public static final Parcelable.Creator CREATOR = new TraficInfoCreator();

	private String packName;
	private int uid;
	private long received;
	private long sent;

	public TraficInfo(String packName, int uid, long received, long sent)
	{
		this.packName = packName;
		this.uid = uid;
		this.received = received;
		this.sent = sent;
	}

	TraficInfo(Parcel in)
	{
		packName = in.readString();
		uid = in.readInt();
		received = in.readLong();
		sent = in.readLong();
	}

	public String getPackName()
	{
		return packName;
	}

	public int getUid()
	{
		return uid;
	}

	public long getReceived()
	{
		return received;
	}

	public long getSent()
	{
		return sent;
	}

	public long getTotalRecv()
	{
		return received;
	}

	public long getTotalSend()
	{
		return sent;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(packName);
		dest.writeInt(uid);
		dest.writeLong(received);
		dest.writeLong(sent);
	}
}
