/*
 * Realm transaction that copies dt_update and dtUltimaAtualizacao from a given Personal onto
 * PersonalManager's current personal.
 */
package com.daltelio.perfectpersonal.controllers.convites_app_aluno;

import android.util.Log;

import androidx.annotation.NonNull;

import com.daltelio.perfectpersonal.managers.PersonalManager;
import com.daltelio.perfectpersonal.realm.Personal;

import io.realm.Realm;

class PersonalUpdateTransaction implements Realm.Transaction {

    Personal personal;

    PersonalUpdateTransaction(Personal personal) {
        this.personal = personal;
    }

    @Override
    public void execute(@NonNull Realm realm) {
        // The target comes from PersonalManager, not from the realm argument passed to execute.
        Personal personalRM = PersonalManager.getPersonal();
        personalRM.setDt_update(personal.getDt_update());
        personalRM.setDtUltimaAtualizacao(personal.getDtUltimaAtualizacao());
        Log.i("compras", "registro da compra efetuado na API");
    }
}
