/*
 * Loads the TipoSerie table from the bundled raw JSON resource tipo_serie_data and reads it back
 * from the default Realm.
 */
package com.daltelio.perfectpersonal.managers;

import android.content.Context;
import android.util.Log;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.realm.treinos.TipoSerie;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.InputStream;

public class TipoSerieManager {

    /**
     * Imports the whole JSON array in one executeTransaction. Exceptions from the import are
     * caught and printed, so they do not cancel the transaction.
     */
    public static void loadTipoSeriesJson(final Context context) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                InputStream inputStream = context.getResources().openRawResource(R.raw.tipo_serie_data);
                try {
                    realm.createAllFromJson(TipoSerie.class, inputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        realm.close();
        Log.i("TipoSerieManager", "executou a criação da tabela TipoSerie com o json");
    }

    /**
     * Returns how many TipoSerie rows exist, so zero means the JSON has not been loaded yet.
     */
    public static int verificaTipoSeries(){
        Realm.getDefaultInstance();
        return getTipoSeries().size();
    }

    public static RealmResults<TipoSerie> getTipoSeries() {
        return Realm.getDefaultInstance().where(TipoSerie.class).findAll();
    }
}
