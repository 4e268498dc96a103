package com.base.core;

/**
 * One file part of an upload request: its name, MIME type and content.
 */
public class FileItem {

	private final String fileName;
	private final String mimeType;
	private final byte[] content;

	public FileItem(String fileName, String mimeType, byte[] content) {
		this.fileName = fileName;
		this.mimeType = mimeType;
		this.content = content;
	}

	public String getFileName() {
		return fileName;
	}

	public String getMimeType() {
		return mimeType;
	}

	public byte[] getContent() {
		return content;
	}
}
