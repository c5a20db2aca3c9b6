/*
 * Upgrades a stored Realm schema through three numbered steps, each run only when oldVersion
 * equals that step's starting version. Each of the first two steps increments oldVersion when
 * finished, so a database at version 0 runs all three in order, one at version 1 runs the last
 * two, and one at version 2 runs only the last. Every class or field is added through the dynamic
 * RealmSchema behind a contains or hasField check, so anything already present is left untouched.
 */
package com.daltelio.perfectpersonal.realm.migrations;

import android.util.Log;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import java.util.Date;

/**
 * Realm invokes migrate with the stored and target schema versions when the stored version is
 * older than the configured one.
 */
public class RealmMigration1 implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        // Logs the starting version under the tag oldversion, which shows which steps below will
        // run.
        Log.i("oldversion", ""+oldVersion);

        // Migrate to version 1
        if (oldVersion == 0) {
            // This class must exist before Aluno links to it below; the guard skips creation when
            // the schema already contains it.
            if(!schema.contains("AvaliacaoBioImpedancia")){
                schema.create("AvaliacaoBioImpedancia")
                        .addField("id", int.class)
                        .addField("data", Date.class)
                        .addField("pesoKg", double.class)
                        .addField("percentualGordura", double.class)
                        .addField("massaGordaKg", double.class)
                        .addField("percentualGorduraVisceral", double.class)
                        .addField("percentualMassaMagra", double.class)
                        .addField("massaMagraKg", double.class)
                        .addField("percentualMassaMuscular", double.class)
                        .addField("massaMuscularKg", double.class)
                        .addField("percentualMassaOssea", double.class)
                        .addField("massaOsseaKg", double.class)
                        .addField("percentualHidratacaoCorporal", double.class)
                        .addField("hidratacaoCorporalLitros", double.class)
                        .addField("taxaMetabolicaBasal", int.class);
            }
            // Adds a list link from Aluno to the bioimpedance records; this depends on Aluno
            // already being in the stored schema.
            if(!schema.get("Aluno").hasField("bioimpedancias")){
                schema.get("Aluno").addRealmListField("bioimpedancias",
                        schema.get("AvaliacaoBioImpedancia"));
            }
            // Moves to version 1 so the next block runs in the same call; without it, a version-0
            // database would stop after this step.
            oldVersion++;
        }

        // Migrate to version 2
        if (oldVersion == 1) {
            // Personal links to Treino, so Treino must already be in the schema; Personal is
            // created in this step and receives anamnesesModelo in the next one.
            if(!schema.contains("Personal")){
                schema.create("Personal")
                        .addField("id", String.class)
                        .addField("nome", String.class)
                        .addField("email", String.class)
                        .addRealmListField("treinosModelo",schema.get("Treino"))
                        .addField("numConvitesAdquiridos", int.class)
                        .addField("numConvitesUtilizados", int.class)
                        .addField("dt_update", String.class)
                        .addField("dtUltimaAtualizacao", long.class);
            }
            // Each Aluno, Foto, Programa and Treino field below is checked separately, so a schema
            // that already has some of them gets only the missing ones.
            if(!schema.get("Aluno").hasField("token")){
                schema.get("Aluno")
                        .addField("token", String.class);
            }

            if(!schema.get("Aluno").hasField("dt_updateFotoPath")){
                schema.get("Aluno")
                        .addField("dt_updateFotoPath", String.class);
            }

            if(!schema.get("Aluno").hasField("dt_update")){
                schema.get("Aluno")
                        .addField("dt_update", String.class);
            }

            if(!schema.get("Aluno").hasField("dtUltimaAtualizacao")){
                schema.get("Aluno")
                        .addField("dtUltimaAtualizacao", long.class);
            }

            // dt_update is a String and dtUltimaAtualizacao is a long, the same pair added to
            // Aluno, Programa and Personal.
            if(!schema.get("Foto").hasField("dt_update")){
                schema.get("Foto")
                        .addField("dt_update", String.class);
            }

            if(!schema.get("Foto").hasField("dtUltimaAtualizacao")){
                schema.get("Foto")
                        .addField("dtUltimaAtualizacao", long.class);
            }

            if(!schema.get("Programa").hasField("dt_update")){
                schema.get("Programa")
                        .addField("dt_update", String.class);
            }

            if(!schema.get("Programa").hasField("dtUltimaAtualizacao")){
                schema.get("Programa")
                        .addField("dtUltimaAtualizacao", long.class);
            }

            // Treino gets only dtUltimaAtualizacao, not the dt_update string that the other
            // classes receive.
            if(!schema.get("Treino").hasField("dtUltimaAtualizacao")){
                schema.get("Treino")
                        .addField("dtUltimaAtualizacao", long.class);
            }
            // Advances to version 2 so the anamnesis step below runs in the same call.
            oldVersion++;
        }

        // Creation order follows the links: option classes first, then the questions that list
        // them, then the anamneses that list questions, then the Personal and Aluno links, because
        // addRealmListField takes its target class from schema.get.
        if (oldVersion == 2) {
            if(!schema.contains("OpcoesRespostaModelo")){
                schema.create("OpcoesRespostaModelo")
                        .addField("id", int.class)
                        .addField("resposta", String.class);
            }
            if(!schema.contains("OpcoesResposta")){
                schema.create("OpcoesResposta")
                        .addField("id", int.class)
                        .addField("resposta", String.class);
            }
            // Unlike Pergunta below, the template has no resposta field.
            if(!schema.contains("PerguntaModelo")){
                schema.create("PerguntaModelo")
                        .addField("id", int.class)
                        .addField("texto", String.class)
                        .addField("tipoResposta", int.class)
                        .addRealmListField("opcoes",schema.get("OpcoesRespostaModelo"));
            }
            if(!schema.contains("Pergunta")){
                schema.create("Pergunta")
                        .addField("id", int.class)
                        .addField("texto", String.class)
                        .addField("tipoResposta", int.class)
                        .addField("resposta", String.class)
                        .addRealmListField("opcoes",schema.get("OpcoesResposta"));
            }
            if(!schema.contains("AnamneseModelo")){
                schema.create("AnamneseModelo")
                        .addField("id", int.class)
                        .addField("titulo", String.class)
                        .addField("descricao", String.class)
                        .addField("dtCriacao", long.class)
                        .addRealmListField("perguntas",schema.get("PerguntaModelo"));
            }
            if(!schema.contains("Anamnese")){
                schema.create("Anamnese")
                        .addField("id", int.class)
                        .addField("titulo", String.class)
                        .addField("descricao", String.class)
                        .addField("dtCriacao", long.class)
                        .addRealmListField("perguntas",schema.get("Pergunta"));
            }
            // Relies on Personal existing, which the previous step creates when it is absent.
            if(!schema.get("Personal").hasField("anamnesesModelo")){
                schema.get("Personal")
                        .addRealmListField("anamnesesModelo",
                                schema.get("AnamneseModelo"));
            }
            // Filled-in anamneses hang off Aluno, while templates hang off Personal; no increment
            // follows because this is the last step.
            if(!schema.get("Aluno").hasField("anamneses")){
                schema.get("Aluno")
                        .addRealmListField("anamneses",
                                schema.get("Anamnese"));
            }
        }
    }
}
