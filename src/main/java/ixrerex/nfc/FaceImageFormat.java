package ixrerex.nfc;

import org.jmrtd.lds.ImageInfo;

/** The mime types of the face images a chip holds. */
public final class FaceImageFormat {
    private FaceImageFormat() {
    }

    public static String jpegMimeType() {
        return ImageInfo.JPEG_MIME_TYPE;
    }

    public static String jpeg2000MimeType() {
        return ImageInfo.JPEG2000_MIME_TYPE;
    }
}
