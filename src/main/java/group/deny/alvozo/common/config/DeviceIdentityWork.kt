/*
 * Keeps the device identifier sId, which is stored in the IDENTITY file under filesDir. init loads
 * that file, or writes a new random UUID when the file is missing. getGaid looks up the
 * advertising id once, writes it over the same file and pushes it to CommonConfig and
 * ServiceLocator. When no usable id is found, it falls back to sId. init must run before getGaid,
 * because that fallback reads sId.
 */
package group.deny.alvozo.common.config

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.locator.ServiceLocator
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.util.UUID

object DeviceIdentity {

    lateinit var sId: String

    /**
     * Once set, later getGaid calls return this cached value with no new lookup, including the
     * fallback.
     */
    private lateinit var _gaid: String

    suspend fun init(context: Context) {
        val installation = File(context.filesDir, "IDENTITY")
        withContext(Dispatchers.IO) {
            readInstallationId(installation)
        }
    }

    suspend fun getGaid(context: Context): String {
        if (!this::_gaid.isInitialized) {
            val gaid = withContext(Dispatchers.IO) {
                val info = try {
                    AdvertisingIdClient.getAdvertisingIdInfo(context)
                } catch (e: Exception) {
                    // Any failure from the client yields "", which leads to the installation-id
                    // fallback.
                    return@withContext ""
                }
                // An all-zero advertising id carries no identity; treat it as missing
                if (Regex("^0[0\\-]+0$").matches(info.id ?: ""))
                    "" else info.id ?: ""
            }
            if (gaid.length > 0) {
                _gaid = gaid
                val file = File(context.filesDir, "IDENTITY")
                // Overwriting the file means the next init loads the advertising id as sId.
                val fileOutputStream = FileOutputStream(file)
                fileOutputStream.write(gaid.toByteArray())
                fileOutputStream.close()
                sId = gaid
                CommonConfig.deviceId = gaid
                ServiceLocator.updateDeviceId(gaid)
            } else {
                // Throws if init has not yet set sId.
                _gaid = sId
            }
        }
        return _gaid
    }

    private fun readInstallationId(installation: File) {
        if (!installation.exists()) {
            val uuid = UUID.randomUUID().toString()
            val fileOutputStream = FileOutputStream(installation)
            fileOutputStream.write(uuid.toByteArray())
            fileOutputStream.close()
            sId = uuid
            return
        }
        val randomAccessFile = RandomAccessFile(installation, "r")
        // The file length is cast to Int, and the bytes are decoded with the platform default
        // charset.
        val bArr = ByteArray(randomAccessFile.length().toInt())
        randomAccessFile.readFully(bArr)
        randomAccessFile.close()
        sId = String(bArr)
    }
}
