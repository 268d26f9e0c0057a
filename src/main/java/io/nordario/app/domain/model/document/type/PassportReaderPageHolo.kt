package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.DetectType

/**
 * パスポートの厚み（ホログラム）のページ
 */
class PassportReaderPageHolo : PassportReaderPage(DetectType.SIDE)
