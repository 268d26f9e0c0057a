/*
 * The three image kinds whose hashes are registered: front, back, thickness.
 */
package io.nordario.app.domain.model

/**
 * ハッシュ登録する画像の種類
 */
enum class RegisterHashType {
    Front,
    Back,
    Thickness,
}
