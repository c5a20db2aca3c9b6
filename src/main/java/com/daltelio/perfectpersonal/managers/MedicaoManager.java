/*
 * Seeds the measurement table from the raw medicao_data resource in one Realm transaction and
 * returns the stored measurements or their count. A parse error is printed, and the transaction
 * still commits.
 */
package com.daltelio.perfectpersonal.managers;

import android.content.Context;
import android.util.Log;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.realm.Medicao;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.InputStream;

public class MedicaoManager {
    public static void loadMedicoesJson(final Context context) {

        //buscar todas as medições no arquivo json
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                InputStream inputStream = context.getResources().openRawResource(R.raw.medicao_data);
                try {
                    // createAllFromJson reads the resource as a JSON array and creates one Medicao
                    // for each element.
                    realm.createAllFromJson(Medicao.class, inputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        realm.close();
        Log.i("MedicaoManager", "executou a criação da tabela medições com o json");
    }

    public static int verificaMedicoes() {
        Realm realm = Realm.getDefaultInstance();
        return getMedicoes().size();
    }

    /**
     * Returns live results from a default Realm instance that is left open, because callers read
     * the results after this returns.
     */
    public static RealmResults<Medicao> getMedicoes(){
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Medicao.class).findAll();
    }


}
