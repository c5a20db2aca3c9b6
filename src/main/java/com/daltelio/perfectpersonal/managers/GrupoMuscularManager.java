/*
 * Seeds the muscle-group table from the raw grupo_muscular_data resource in one Realm transaction
 * and returns the stored groups or their count, where zero means the table is empty.
 * ExerciciosManager needs these groups to be stored before it links exercises to them.
 */
package com.daltelio.perfectpersonal.managers;

import android.content.Context;
import android.util.Log;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.realm.treinos.GrupoMuscular;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.InputStream;

public class GrupoMuscularManager {
    public static void loadGruposMuscularesJson(final Context context) {

        //buscar todos os grupos musculares no arquivo json
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                InputStream inputStream = context.getResources().openRawResource(R.raw.grupo_muscular_data);
                try {
                    // A parse error is caught and printed inside the transaction, so the exception
                    // never reaches executeTransaction and the transaction commits instead of
                    // rolling back.
                    realm.createAllFromJson(GrupoMuscular.class, inputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        realm.close();
        Log.i("GrupoMuscularManager", "executou a criação da tabela GrupoMuscular com o json");
    }

    public static int verificaGrupoMuscular() {
        return getGruposMusculares().size();
    }

    /**
     * Returns live results from a default Realm instance that is left open, because callers read
     * the results after this returns.
     */
    public static RealmResults<GrupoMuscular> getGruposMusculares(){
        Realm realm = Realm.getDefaultInstance();
        return realm.where(GrupoMuscular.class).findAll();
    }
}
