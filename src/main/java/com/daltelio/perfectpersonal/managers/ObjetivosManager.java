/*
 * Seeds Realm with one Objetivo per entry of the goals string array and reads them back; a count
 * of zero from verificaObjetivos shows nothing has been seeded yet.
 */
package com.daltelio.perfectpersonal.managers;

import android.content.Context;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.realm.Objetivo;

import io.realm.Realm;
import io.realm.RealmResults;

public class ObjetivosManager {

    public static void loadObjetivos(Context context) {
        Realm realm = Realm.getDefaultInstance();
        String[] stringArray = context.getResources().getStringArray(R.array.array_objetivos);
        realm.beginTransaction();
        // Each string becomes a new Objetivo row, all inside one transaction; calling this twice
        // stores every goal twice.
        for (int i = 0; i < stringArray.length; i++) realm.createObject(Objetivo.class).setDescricao(stringArray[i]);
        realm.commitTransaction();
    }

    public static int verificaObjetivos() {
        RealmResults<Objetivo> objetivosRealm = getObjetivos();
        return objetivosRealm.size();
    }

    public static RealmResults<Objetivo> getObjetivos() {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Objetivo.class).findAll();
    }


}
