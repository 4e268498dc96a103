/*
 * A request that also carries files to upload, keyed by name.
 */
package com.a.api;

import com.base.core.FileItem;

import java.util.Map;

/**
 * 上传文件请求
 */
public interface FileRequest<T extends BaseResponse> extends Request<T> {

	public Map<String, FileItem> getFiles();
}
