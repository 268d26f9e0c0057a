package io.nordario.app.domain.extension

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * API の日付形式
 */
private const val DEFAULT_DATE_PATTERN = "yyyy-MM-dd"

/**
 * [pattern] の日付として読む。読めなければ DateTimeParseException。
 */
fun String.toLocalDate(pattern: String = DEFAULT_DATE_PATTERN): LocalDate =
    LocalDate.parse(this, DateTimeFormatter.ofPattern(pattern))

/**
 * ISO 8601 の日時として読む。オフセットがあれば読み捨てる。
 */
fun String.toLocalDateTime(): LocalDateTime =
    LocalDateTime.parse(this, DateTimeFormatter.ISO_DATE_TIME)

/**
 * API の日付形式（yyyy-MM-dd）で書く
 */
fun LocalDate.format(): String = format(DateTimeFormatter.ofPattern(DEFAULT_DATE_PATTERN))

/**
 * ISO 8601 の日時（yyyy-MM-ddTHH:mm:ss）で書く
 */
fun LocalDateTime.format(): String = format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
