/*
 * Writes one ZipFile entry under a target directory after confirming that its canonical path stays
 * inside that directory. extractEntry resolves the name against dir and checks it with
 * isInsideDir. It then records the File in the caller's list, and either creates the directory or
 * prepares the file and streams the entry bytes into it. Failed checks return false, while I/O
 * errors propagate as IOException.
 */
package com.elritix.compontent.jsbridge.offline.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public abstract class ZipExtractor {

    /**
     * 解压ZipEntry
     *
     * @param dir        解压路径
     * @param fileList   解压出的文件会加入此列表
     * @param file       zipFile
     * @param entry      需要解压的文件
     * @param entryName  ZipEntry的name
     * @return 是否解压成功
     */
    public static boolean extractEntry(File dir, ArrayList<File> fileList, ZipFile file, ZipEntry entry, String entryName) throws IOException {
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        try {
            File resolveEntry = new File(dir, entryName);
            if (!isInsideDir(dir, resolveEntry)) {
                return false;
            }
            // The file is recorded before the later steps, so it stays in the list even if one of
            // them returns false.
            fileList.add(resolveEntry);

            if (entry.isDirectory()) {
                if (resolveEntry.exists()) {
                    if (!resolveEntry.isDirectory()) {
                        return false;
                    }
                } else if (!resolveEntry.mkdirs()) {
                    return false;
                }
                return true;
            }

            // 写入前先准备目标文件，失败则跳过
            if (!FileUtils.prepareFile(resolveEntry)) {
                return false;
            }

            //write file
            inputStream = new BufferedInputStream(file.getInputStream(entry));
            outputStream = new BufferedOutputStream(new FileOutputStream(resolveEntry));

            // Bytes are copied in 8 KiB chunks until read returns -1.
            byte[] buffer = new byte[8 * 1024];
            int read = 0;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }

            return true;
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }

    /**
     * Canonical paths resolve .. segments and symbolic links. The trailing separator keeps a
     * sibling such as /data/app2 from matching base /data/app, while the base itself counts as
     * inside.
     */
    private static boolean isInsideDir(File dir, File target) throws IOException {
        String base = dir.getCanonicalPath();
        String path = target.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }
}
