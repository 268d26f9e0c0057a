/*
 * Defines the app's failure types as a sealed hierarchy of RuntimeException subclasses. Each one
 * holds an optional AppErrorDetail, whose message and reason are passed to the exception as its
 * message and cause. Most subclasses add no state and differ only by type, so callers branch on
 * them with when. NFC failures also implement the NfcError marker, which isNfcError tests, and a
 * few of them carry a result code or remaining PIN attempt counts.
 */
package io.nordario.app.domain.model

/**
 * 앱 시나리오에 의해 발생할 수 있는 에러를 정의
 */
sealed class AppError constructor(
    val detail: AppErrorDetail? = null
) : RuntimeException(
    /* message = */ detail?.message,
    /* cause = */ detail?.reason
) {
    /**
     * Each of these carries only the shared detail, and the class itself is the error kind.
     */
    class IllegalArgument(detail: AppErrorDetail? = null) : AppError(detail)
    class IllegalState(detail: AppErrorDetail? = null) : AppError(detail)
    class Io(detail: AppErrorDetail? = null) : AppError(detail)
    class InvalidNetworkResponse(detail: AppErrorDetail? = null) : AppError(detail)
    class Network(detail: AppErrorDetail? = null) : AppError(detail)
    class NotFound(detail: AppErrorDetail? = null) : AppError(detail)
    class PersonalAuthorization(detail: AppErrorDetail? = null) : AppError(detail)
    class Server(detail: AppErrorDetail? = null) : AppError(detail)
    class Timeout(detail: AppErrorDetail? = null) : AppError(detail)
    class Unauthorized(detail: AppErrorDetail? = null) : AppError(detail)
    class Unknown(detail: AppErrorDetail? = null) : AppError(detail)
    class VerificationSession(detail: AppErrorDetail? = null) : AppError(detail)

    /**
     * Oidc인증 요청 실패 > 시작 가능한 아이디가 없음
     */
    class OidcAuthTransactionDigitalIdNotCreated(detail: AppErrorDetail? = null) :
        AppError(detail)

    /**
     * Oidc인증 요청 실패 > 요청 실패 + 재시도
     */
    class OidcAuthTransactionQrReload(detail: AppErrorDetail? = null) : AppError(detail)

    /**
     * Oidc인증 요청 실패 > 티켓 만료됨
     */
    class OidcAuthTransactionTicketExpired(detail: AppErrorDetail? = null) : AppError(detail)

    class UnsupportedPlan(detail: AppErrorDetail? = null) : AppError(detail)

    /**
     * NFC 처리 과정에서 발생하는 예외를 나타내는 표식.
     */
    sealed interface NfcError

    /**
     * Implementing NfcError lets isNfcError recognise every NFC failure without listing the
     * classes.
     */
    class NfcCommunicationError(detail: AppErrorDetail? = null) : AppError(detail), NfcError
    class NfcIcLockedError(detail: AppErrorDetail? = null) : AppError(detail), NfcError
    class NfcInvalidDataError(detail: AppErrorDetail? = null) : AppError(detail), NfcError
    class NfcInvalidCertificateError(detail: AppErrorDetail? = null) : AppError(detail), NfcError
    class NfcMismatchError(detail: AppErrorDetail? = null) : AppError(detail), NfcError
    class NfcMissingPINError(detail: AppErrorDetail? = null) : AppError(detail), NfcError
    class NfcUnavailableError(detail: AppErrorDetail? = null) : AppError(detail), NfcError
    class NfcUnclearDateOfBirthError(detail: AppErrorDetail? = null) : AppError(detail), NfcError
    /**
     * resultCode defaults to null, so this error can be thrown without a code.
     */
    class NfcUnknownError(val resultCode: Int? = null, detail: AppErrorDetail? = null) :
        AppError(detail), NfcError

    /**
     * restCount is nullable here, while NfcInvalidPIN2Error requires one.
     */
    class NfcInvalidPINError(val restCount: Int? = null, detail: AppErrorDetail? = null) :
        AppError(detail), NfcError

    class NfcInvalidPIN2Error(val restCount: Int, detail: AppErrorDetail? = null) :
        AppError(detail), NfcError

    /**
     * Holds a separate remaining-attempt count for each of the two PINs.
     */
    class NfcInvalidBothPINsError(
        val firstPinRestCount: Int,
        val secondPinRestCount: Int,
        detail: AppErrorDetail? = null
    ) : AppError(detail), NfcError

    class UnrecoverableEntry(detail: AppErrorDetail? = null) : AppError(detail)

    class ShootingNormal(detail: AppErrorDetail? = null) : AppError(detail)

    /**
     * 기기의 화면 잠금(보안설정)이 설정되지 않은 경우
     */
    class ScreenLockIsRequired(detail: AppErrorDetail? = null) : AppError(detail)

    /**
     *  IC칩 읽기 시도중 셀피가 없는 경우
     */
    class ResidenceCardIcChipReadingSelfieMissing(detail: AppErrorDetail? = null) : AppError(detail)

    /**
     *  라이브러리 인증이 만료된 상태, 혹은 허용할 수 없는 상태 등등일 경우
     */
    class LibraryLicenseError(detail: AppErrorDetail? = null) : AppError(detail)

    /**
     * 생체인증 실패
     */
    class LocalAuthentication(detail: AppErrorDetail? = null) : AppError(detail)

    class VerificationSubmissionExpired(detail: AppErrorDetail? = null) : AppError(detail)
    class VerificationSubmissionAlreadyUsed(detail: AppErrorDetail? = null) : AppError(detail)
}

/**
 * True only for the Nfc classes above, since they are the only ones that implement the sealed
 * NfcError marker.
 */
fun AppError.isNfcError(): Boolean = this is AppError.NfcError
