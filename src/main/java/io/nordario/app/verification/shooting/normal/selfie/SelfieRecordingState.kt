package io.nordario.app.verification.shooting.normal.selfie

/**
 * Declaration order fixes each constant's ordinal and compareTo result, so reordering changes any
 * ordering-based comparison.
 */
enum class SelfieRecordingState {
    DETECTING_FACE, // 페이스 인식 중
    DETECT_FACE_COMPLETE, // 페이스 인식 완료
    DETECTING_FACES_TILT, // 얼굴 기울기 측정 중
    // 기울기 데이터 전송 중
    DETECTING_FACES_TILT_SENDING,

    DETECTING_FACES_TILT_COMPLETE, // 얼굴 기울기 측정 완료
    READY_VOICE_DETECT, // 음성 인식 준비 상태
    VOICE_DETECT_RETRY, // 음성 인식 재시도 상태
    DETECTING_VOICE, // 음성 인식 녹음 중
    DETECT_VOICE_SENDING, // 녹음 완료된 파일 전송 중
    DETECT_VOICE_COMPLETE, // 녹음 파일 전송 완료
    COMPLETE // 녹화 및 녹음 등 작업 완료
}
