// Stand-in for the cloud SDK's file helper (com.videogo.util.IOUtil), written from the shipped SDK sources: text files of one record a line.
package com.videogo.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.List;

public class IOUtil {
    public static void appendLines(File file, String[] lines) throws IOException {
        Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    /** The file's lines, or null when there is no such file. */
    public static String[] readLines(File file) throws IOException {
        if (!file.exists()) {
            return null;
        }
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        return lines.toArray(new String[0]);
    }
}
