/*
 * Builds an old data file and checks that opening it migrates it. With the app started, the test
 * saves a student with one evaluation, then rewrites the data file, which is read here as JSON
 * with schema, objects and schemaVersion keys. It removes the classes in ADDED_CLASSES and the
 * fields in ADDED_FIELDS from both schema and records, and sets the version to 0. Rerunning the
 * application's onCreate reopens the store, after which the student, the new empty list and the
 * file's version and schema are checked.
 */
package com.daltelio.perfectpersonal.settings;

import static com.daltelio.perfectpersonal.AppTestSupport.addStudent;
import static com.daltelio.perfectpersonal.AppTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.daltelio.perfectpersonal.PerfectPersonalApplication;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

import io.realm.Realm;

/**
 * An older data file (schema version 0) is opened through RealmMigration1.
 */
@RunWith(RobolectricTestRunner.class)
public class DataFileMigrationTest {

    /**
     * Classes dropped from both the schema and the stored records to make the file look older.
     */
    private static final String[] ADDED_CLASSES = {"AvaliacaoBioImpedancia", "Personal", "OpcoesRespostaModelo",
            "OpcoesResposta", "PerguntaModelo", "Pergunta", "AnamneseModelo", "Anamnese"};
    /**
     * In each row the first string is the class and the rest are the fields taken out of it, which
     * is why the loop below starts at index 1.
     */
    private static final String[][] ADDED_FIELDS = {
            {"Aluno", "bioimpedancias", "token", "dt_updateFotoPath", "dt_update", "dtUltimaAtualizacao", "anamneses"},
            {"Foto", "dt_update", "dtUltimaAtualizacao"},
            {"Programa", "dt_update", "dtUltimaAtualizacao"},
            {"Treino", "dtUltimaAtualizacao"}};

    /**
     * Parses the whole file as one UTF-8 JSON object.
     */
    private static JsonObject readFile(File file) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void versionZeroFileIsMigratedToThreeAndKeepsItsStudents() throws IOException {
        startMain();
        int id = addStudent("Eva", "f", new Date(0), 158);
        SettingsScreenTest.addEvaluation(id, 55, 158, new Date());
        File file = new File(Realm.getDefaultInstance().getPath());

        JsonObject root = readFile(file);
        JsonObject schema = root.getAsJsonObject("schema");
        JsonObject objects = root.getAsJsonObject("objects");
        for (String c : ADDED_CLASSES) {
            schema.remove(c);
            objects.remove(c);
        }
        for (String[] fields : ADDED_FIELDS) {
            for (int i = 1; i < fields.length; i++) {
                schema.getAsJsonObject(fields[0]).remove(fields[i]);
                // A class with no saved records may have no array under objects, so records are
                // only touched when one is there.
                if (objects.has(fields[0])) {
                    for (JsonElement record : objects.getAsJsonArray(fields[0])) {
                        record.getAsJsonObject().remove(fields[i]);
                    }
                }
            }
        }
        // Version 0 sends the reopened file through the migration.
        root.addProperty("schemaVersion", 0);
        Files.write(file.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));

        ((PerfectPersonalApplication) RuntimeEnvironment.getApplication()).onCreate();
        startMain();
        Aluno eva = StudentsManager.getStudent(id);
        assertEquals("Eva", eva.getNome());
        assertEquals(55, eva.getAvaliacoes().first().getPesoAtualKg(), 0);
        // A student coming from version 0 has an empty bioimpedance list after the migration.
        assertEquals(0, eva.getBioimpedancias().size());

        JsonObject migrated = readFile(file);
        // The file is written back at version 3, with the bioimpedancias link on Aluno restored.
        assertEquals(3, migrated.get("schemaVersion").getAsInt());
        assertEquals("list:AvaliacaoBioImpedancia", migrated.getAsJsonObject("schema").getAsJsonObject("Aluno")
                .get("bioimpedancias").getAsString());
        // Personal, removed above, is back in the schema with an anamnesesModelo field.
        assertFalse(migrated.getAsJsonObject("schema").getAsJsonObject("Personal").get("anamnesesModelo").isJsonNull());
    }
}
