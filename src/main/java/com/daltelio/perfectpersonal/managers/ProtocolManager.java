/*
 * Builds the measurement protocol data. Protocols come from a bundled JSON resource, and each one
 * is then linked to its Medicao rows, separately for men and women, through fixed id tables.
 * getProtocolos and getProtocolo read the results back, and a zero from verificaProtocolos shows
 * no protocols are stored.
 */
package com.daltelio.perfectpersonal.managers;

import android.content.Context;
import android.util.Log;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.realm.Medicao;
import com.daltelio.perfectpersonal.realm.Protocolo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.InputStream;

public class ProtocolManager {

    public static void loadProtocolsJson(final Context context){
        Realm realm = Realm.getDefaultInstance();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Loading protocols
                InputStream is = context.getResources().openRawResource(R.raw.protocol_objects);

                try {
                    // A parse error is printed and swallowed, so the method still goes on to the
                    // linking steps below.
                    realm.createAllFromJson(Protocolo.class, is);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        Log.i("ProtocolManager", "executou a criação da tabela protocolos com o json");

        // Row i lists the Medicao ids for the protocol at index i of getProtocolos; the table has
        // eight rows, so no more than eight protocols can be stored or indexing goes out of
        // bounds.
        int[][] idsMedicoesPorProtocoloMasculino =
                new int[][]{
                        {1, 2, 3, 4, 5, 6, 7, 8, 9},
                        {2, 4, 5, 6, 8, 9, 10},
                        {3, 4, 5, 6, 8, 9},
                        {4, 6, 8, 9},
                        {5, 6, 7, 8},
                        {3, 5, 6, 8},
                        {2, 4, 9},
                        {5, 9}
                };

        // Same layout for women; the first five rows match the male table and the last three
        // differ, e.g. index 7 links ids 8 and 11 instead of 5 and 9.
        int[][] idsMedicoesPorProtocoloFeminino =
                new int[][]{
                        {1, 2, 3, 4, 5, 6, 7, 8, 9},
                        {2, 4, 5, 6, 8, 9, 10},
                        {3, 4, 5, 6, 8, 9},
                        {4, 6, 8, 9},
                        {5, 6, 7, 8},
                        {3, 6, 9, 10},
                        {6, 8, 9},
                        {8, 11}
                };

        RealmResults<Protocolo> protocolos = getProtocolos(context);
        RealmResults<Medicao> medicoes = realm.where(Medicao.class).findAll();

        // forma utilizada para deletar medicao vinda do json
        realm.beginTransaction();
        realm.where(Medicao.class).equalTo("id", 0).findAll().deleteAllFromRealm();
        realm.commitTransaction();


        for (int i = 0; i < protocolos.size(); i++) {
            for (int j = 0; j < idsMedicoesPorProtocoloMasculino[i].length; j++) {
                realm.beginTransaction();
                // Each id is looked up among all Medicao rows, and findFirst gives null for an id
                // with no row. Every single add commits its own transaction, so protocol 0 alone
                // takes nine commits.
                protocolos.get(i).getMedicoesMasculino().add(medicoes.where().equalTo("id",idsMedicoesPorProtocoloMasculino[i][j]).findFirst());
                realm.commitTransaction();
            }
        }

        for (int i = 0; i < protocolos.size(); i++) {
            for (int j = 0; j < idsMedicoesPorProtocoloFeminino[i].length; j++) {
                realm.beginTransaction();
                // Same pass for the female lists; with eight protocols this adds 9+7+6+4+4+4+3+2 =
                // 39 links.
                protocolos.get(i).getMedicoesFeminino().add(medicoes.where().equalTo("id",idsMedicoesPorProtocoloFeminino[i][j]).findFirst());
                realm.commitTransaction();
            }
        }
        realm.close();

    }

    public static Protocolo getProtocolo(int id, Context context) {
        Realm realm = Realm.getDefaultInstance();
        // findFirst gives null when no protocol has this id.
        return realm.where(Protocolo.class).equalTo("id", id).findFirst();
    }

    public static RealmResults<Protocolo> getProtocolos(Context context) {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Protocolo.class).findAll();
    }

    public static int verificaProtocolos(Context context) {
        Realm.getDefaultInstance();
        RealmResults<Protocolo> protocolos = getProtocolos(context);
        return protocolos.size();
    }

}
