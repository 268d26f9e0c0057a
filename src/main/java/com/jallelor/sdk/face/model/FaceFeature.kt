package com.jallelor.sdk.face.model

/** A face found in a frame. */
interface FaceFeature
