/*
 * Raw Parcelable.Creator that rebuilds TraficInfo objects from a Parcel through TraficInfo's
 * Parcel constructor and allocates TraficInfo arrays of the requested size.
 */
package cn.melvaria.trafic.bean;

import android.os.Parcel;
import android.os.Parcelable;

class TraficInfoCreator implements Parcelable.Creator {

	//从序列化后的对象中创建原始对象    
	@Override
	public Object createFromParcel(Parcel in) {
		return parseInfo(in);
	}

	//创建指定长度的原始对象数组    
	@Override
	public Object[] newArray(int size) {
		return newInfoArray(size);
	}

	public TraficInfo parseInfo(Parcel in) {
		return new TraficInfo(in);
	}

	public TraficInfo[] newInfoArray(int size){
		return new TraficInfo[size];
	}

}
