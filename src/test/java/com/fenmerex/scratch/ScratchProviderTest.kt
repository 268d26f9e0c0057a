package com.fenmerex.scratch

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

object Holder { @JvmStatic var ctx: Any? = null; @JvmStatic var count = 0 }

class ScratchProvider : ContentProvider() {
    override fun onCreate(): Boolean { Holder.count++; println("PROVIDER onCreate count=${Holder.count} ctxSet=${Holder.ctx != null}"); Holder.ctx = context; return true }
    override fun query(p0: Uri, p1: Array<out String>?, p2: String?, p3: Array<out String>?, p4: String?): Cursor? = null
    override fun getType(p0: Uri): String? = null
    override fun insert(p0: Uri, p1: ContentValues?): Uri? = null
    override fun delete(p0: Uri, p1: String?, p2: Array<out String>?): Int = 0
    override fun update(p0: Uri, p1: ContentValues?, p2: String?, p3: Array<out String>?): Int = 0
}

@RunWith(RobolectricTestRunner::class)
class ScratchProviderTest {
    @Test fun a() { org.robolectric.Robolectric.setupContentProvider(ScratchProvider::class.java); println("TEST a count=${Holder.count}") }
    @Test fun b() { org.robolectric.Robolectric.setupContentProvider(ScratchProvider::class.java); println("TEST b count=${Holder.count}") }
}
