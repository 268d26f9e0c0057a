/*
 * Gives ContentProvider subclasses a base where query, insert, update, delete and type lookup all
 * throw a generic Exception. A subclass must still supply onCreate and override any of these
 * operations it actually serves.
 */
package io.nordario.app.library.common.application

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

abstract class EmptyProvider : ContentProvider() {
  /**
   * The return types are non-null, so these overrides can only end by throwing; real data needs an
   * override in the subclass.
   */
  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
    throw Exception("unimplemented")
  }

  override fun getType(uri: Uri): String {
    throw Exception("unimplemented")
  }

  override fun insert(uri: Uri, values: ContentValues?): Uri {
    throw Exception("unimplemented")
  }

  override fun query(
    uri: Uri,
    projection: Array<out String>?,
    selection: String?,
    selectionArgs: Array<out String>?,
    sortOrder: String?
  ): Cursor {
    throw Exception("unimplemented")
  }

  override fun update(
    uri: Uri,
    values: ContentValues?,
    selection: String?,
    selectionArgs: Array<out String>?
  ): Int {
    throw Exception("unimplemented")
  }
}
