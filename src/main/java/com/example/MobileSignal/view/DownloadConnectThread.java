/*
 * Worker thread that opens the download connection for a speed test. It removes the previous local
 * test file and posts CONNECTUPLOAD so the hint reads as downloading. It then replaces speedClient
 * with a new client for the download directory and file, and connects. On success it calls
 * startDownload; on an IOException it posts CONNECTDOWNLOAD, the shared failure reset.
 */
package com.example.MobileSignal.view;

import java.io.IOException;

import com.example.MobileSignal.transfer.SpeedTestClient;
import com.example.MobileSignal.transfer.TransferConfig;

class DownloadConnectThread extends Thread {

	final SpeedTestFragment fragment;
	
	DownloadConnectThread(SpeedTestFragment mFragment){
		super();
		fragment = mFragment;
		
	}
	
	
	
	
	@Override
	public void run() {
		fragment.deleteFile(TransferConfig.localDir + TransferConfig.localFileName);
		fragment.handler.sendEmptyMessage(fragment.CONNECTUPLOAD);
		fragment.speedClient = new SpeedTestClient(TransferConfig.serverHost, TransferConfig.serverPort, TransferConfig.downloadDir, TransferConfig.downloadFileName,
				false);
		
		try {
			fragment.speedClient.connect();
			fragment.showToast("连接成功  d");
			fragment.startDownload();
		} catch (IOException e) {
			fragment.showToast(e.toString());
			fragment.handler.sendEmptyMessage(fragment.CONNECTDOWNLOAD);
		}
	}
	
	
	
	
}
