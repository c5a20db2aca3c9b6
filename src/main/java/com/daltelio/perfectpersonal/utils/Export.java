/*
 * Packs the app's data into a zip backup and unpacks one again. getAllFilesToBackup gathers the
 * absolute paths of every file under the students_photos and evaluations_photos folders in the
 * app's files directory, then adds the default Realm database path. zip writes those paths into a
 * flat archive, naming each entry by its base name. unzip reads an archive back and picks a folder
 * for each entry from its name prefix, so a photo returns to its folder only when its name starts
 * with Student or Photo. The delete helpers remove single files or whole folder trees.
 */
package com.daltelio.perfectpersonal.utils;

import android.app.Activity;
import android.util.Log;

import io.realm.Realm;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class Export {

    private static final int BUFFER = 2048;

    /**
     * The result lists profile photos, then evaluation photos, then the Realm file last; a photo
     * folder that does not exist adds no entries.
     */
    public static String[] getAllFilesToBackup(Activity activity) {
        List<File> profilePhotos = getProfilePhotos(activity);
        List<File> evaluationPhotos = getEvaluationPhotos(activity);

        String[] profilePhotoFiles = getFileNames(profilePhotos);
        String[] evaluationPhotoFiles = getFileNames(evaluationPhotos);
        String realmFile = Realm.getDefaultInstance().getPath();

        //lista de arquivos
        List<String> files = new ArrayList<>();
        Collections.addAll(files, profilePhotoFiles);
        Collections.addAll(files, evaluationPhotoFiles);
        files.add(realmFile);

        return files.toArray(new String[files.size()]);
    }

    private static List<File> getProfilePhotos(Activity activity) {
        File profilePhotosDir = new File(activity.getApplicationContext()
                .getFilesDir(), "students_photos");

        return getListFiles(profilePhotosDir);
    }

    private static List<File> getEvaluationPhotos(Activity activity) {

        File evaluationPhotosDir = new File(activity.getApplicationContext()
                .getFilesDir(), "evaluations_photos");

        return getListFiles(evaluationPhotosDir);
    }

    /**
     * Walks the folder depth first and flattens nested subfolders into one list of plain files;
     * folders themselves are never added. listFiles returns null when the folder is missing or
     * unreadable, and the null check turns that into an empty list.
     */
    private static List<File> getListFiles(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<>();
        File[] files = parentDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    inFiles.addAll(getListFiles(file));
                } else {
                    inFiles.add(file);
                }
            }
        }
        return inFiles;
    }

    private static String[] getFileNames(List<File> files) {
        String[] fileNames = new String[files.size()];
        int i = 0;
        for (File file : files) {
            fileNames[i] = file.getAbsolutePath();
            i++;
        }
        return fileNames;
    }

    /**
     * Entries are stored by base name only, so files with the same name in different folders
     * collide in the archive. A failure is printed and returns false, leaving a partial zip.
     */
    public static boolean zip(String[] _files, String zipFileName) {
        try {
            BufferedInputStream origin;
            FileOutputStream dest = new FileOutputStream(zipFileName);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
                    dest));
            // One buffer is reused for every file. Only the count returned by each read is
            // written, because the last read of a file is usually shorter than 2048 bytes.
            byte data[] = new byte[BUFFER];

            for (int i = 0; i < _files.length; i++) {
                Log.v("Compress", "Adding: " + _files[i]);
                FileInputStream fi = new FileInputStream(_files[i]);
                origin = new BufferedInputStream(fi, BUFFER);

                // Keeps the text after the last slash, e.g. a path ending
                // /students_photos/Student1.jpg becomes Student1.jpg; a path with no slash gives
                // lastIndexOf -1 and so keeps the whole string.
                ZipEntry entry = new ZipEntry(_files[i].substring(_files[i].lastIndexOf("/") + 1));
                out.putNextEntry(entry);
                int count;

                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
            }

            // Closing the zip stream finishes the archive by writing its central directory, and
            // flushes the buffered and file streams beneath it.
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Writes entries under path, creating both photo folders first. Names starting "Student" go to
     * students_photos, "Photo" to evaluations_photos, all others to path itself. A read or write
     * failure is printed and thrown to the caller.
     */
    public static void unzip(InputStream zipFileIn, String path) throws IOException {
        try {
            ZipInputStream zis = new ZipInputStream(zipFileIn);

            File profilePhotosDir = new File(path, "students_photos");
            if(!profilePhotosDir.exists()){
                profilePhotosDir.mkdir();
            }

            File evaluationPhotosDir = new File(path, "evaluations_photos");
            if(!evaluationPhotosDir.exists()){
                evaluationPhotosDir.mkdir();
            }

            // The trailing separator makes the prefix test below match only paths inside path, not
            // a sibling folder whose name merely begins with the same characters.
            String basePath = new File(path).getCanonicalPath() + File.separator;

            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                String folder = "/";
                if(ze.getName().startsWith("Student")){
                    folder = "/students_photos/";
                } else if(ze.getName().startsWith("Photo")){
                    folder = "/evaluations_photos/";
                }

                File outFile = new File(path + folder + ze.getName());
                // skip entries that would be written outside the target directory
                if (!outFile.getCanonicalPath().startsWith(basePath)) {
                    // Closing the skipped entry moves the stream past its data, so getNextEntry
                    // reads the next header.
                    zis.closeEntry();
                    continue;
                }

                FileOutputStream fout = new FileOutputStream(outFile);
                // Copies one byte at a time until read returns -1, which marks the end of the
                // current entry, not the end of the archive.
                while (true) {
                    int c = zis.read();
                    if ((c == -1)) {
                        break;
                    }
                    fout.write(c);
                }
                zis.closeEntry();
                fout.close();
            }

            zis.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Catching Exception and rethrowing it is allowed with only IOException declared,
            // because the try block can throw only IOException or unchecked exceptions.
            throw e;
        }
    }

    /**
     * Deletes the children before the folder because File.delete removes a directory only when it
     * is empty; a plain file skips the loop and is deleted directly.
     */
    public static void deleteAllFiles(File dir) {
        if (dir.isDirectory()) {
            File[] subFiles = dir.listFiles();
            for (File subFile : subFiles) {
                deleteAllFiles(subFile);
            }
        }
        dir.delete();
    }

    public static void deleteFile(File file){
        file.delete();
    }

}
