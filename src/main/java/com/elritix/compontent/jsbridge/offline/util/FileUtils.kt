package com.elritix.compontent.jsbridge.offline.util

import java.io.File
import java.security.MessageDigest

/** File helpers of the offline web packages: stable names for stored files, and file cleanup. */
object FileUtils {

    /** The name a package file is stored and looked up under: the MD5 of [name], in lower-case hex. */
    @JvmStatic
    fun hashName(name: String): String =
        MessageDigest.getInstance("MD5").digest(name.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    /**
     * Makes [file] ready to be written: its folder is created when missing and an old file of that
     * name is removed. False when a folder is in the way or the file cannot be created.
     */
    @JvmStatic
    fun prepareFile(file: File): Boolean {
        if (file.isDirectory) return false
        val parent = file.parentFile
        if (parent != null && !parent.isDirectory && !parent.mkdirs()) return false
        if (file.exists() && !file.delete()) return false
        return file.createNewFile()
    }

    /** Deletes [dir] with everything in it; true when nothing of it is left. */
    @JvmStatic
    fun deleteDir(dir: File): Boolean {
        dir.listFiles()?.forEach { child ->
            if (child.isDirectory) deleteDir(child) else child.delete()
        }
        return dir.delete() || !dir.exists()
    }
}
