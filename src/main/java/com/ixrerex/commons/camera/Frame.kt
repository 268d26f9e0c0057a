package com.ixrerex.commons.camera

/** A camera frame. */
class Frame {
    /** When the frame was taken. */
    class MetaData(val timeStamp: Long)
}
