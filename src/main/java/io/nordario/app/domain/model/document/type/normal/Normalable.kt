package io.nordario.app.domain.model.document.type.normal

/**
 * 通常モード（自動撮影）の撮影データであることを示す。
 */
interface Normalable
