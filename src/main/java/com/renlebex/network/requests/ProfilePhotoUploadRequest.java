package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

import java.io.File;
import java.util.concurrent.Future;

/**
 * Uploads a new profile photo, POST /v1/users/{user id}/avatar as a multipart "user[avatar]" JPEG.
 * GaloreAPI waits for the crop (the future) to finish writing the file, then scales and sends it.
 * The file is deleted afterwards.
 */
public class ProfilePhotoUploadRequest extends ApiRequest {

    private Long userId;
    private transient Future<Void> future;
    private String filePath;

    public ProfilePhotoUploadRequest(Long userId, Future<Void> future, File file) {
        this.userId = userId;
        this.future = future;
        this.filePath = file.getPath();
    }

    public Long getUserId() {
        return userId;
    }

    public Future<Void> getFuture() {
        return future;
    }

    public File getFile() {
        return new File(filePath);
    }
}
