/*
 * Carries one row of ranking data as plain strings: a phone value, an overall ranking with its
 * time and number, a time ranking with its data, a complaint ranking with its data, and an online
 * type. Each field has an unchecked getter and setter, and all start null.
 */
package com.example.MobileSignal.bean;

import java.io.Serializable;

/**
 * 排行榜Bean
 *
 */
public class RankListBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String phone;
    /**
     * The rankings and counts are held as strings. Sorting them with String ordering puts "10"
     * before "9", so numeric order needs each value parsed first.
     */
    private String ranking;
    private String rankingTime;
    private String rankingNum;
    private String timeRanking;
    private String timeData;
    private String complaintRanking;
    private String complaintData;
	private String onlineType;
    
    

    public String getPhone() {
		return phone;
	}

	public String getOnlineType() {
		return onlineType;
	}

	public void setOnlineType(String onlineType) {
		this.onlineType = onlineType;
	}

	public String getTimeRanking() {
		return timeRanking;
	}

	public void setTimeRanking(String timeRanking) {
		this.timeRanking = timeRanking;
	}

	public String getTimeData() {
		return timeData;
	}

	public void setTimeData(String timeData) {
		this.timeData = timeData;
	}

	public String getComplaintRanking() {
		return complaintRanking;
	}

	public void setComplaintRanking(String complaintRanking) {
		this.complaintRanking = complaintRanking;
	}

	public String getComplaintData() {
		return complaintData;
	}

	public void setComplaintData(String complaintData) {
		this.complaintData = complaintData;
	}

	public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getRankingTime() {
        return rankingTime;
    }

    public void setRankingTime(String rankingTime) {
        this.rankingTime = rankingTime;
    }

    public String getRankingNum() {
        return rankingNum;
    }

    public void setRankingNum(String rankingNum) {
        this.rankingNum = rankingNum;
    }
}
