/*
 * Saves three students, deactivates one and gives another an evaluation linked to a seeded
 * protocol, then runs the application's onCreate again so the Realm file is reopened. The
 * assertions then check the student order, the evaluation's protocol link and that the seed
 * protocols were not added a second time.
 */
package com.daltelio.perfectpersonal;

import static org.junit.Assert.assertEquals;

import com.daltelio.perfectpersonal.controllers.MainActivity;
import com.daltelio.perfectpersonal.managers.ProtocolManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.Avaliacao;
import com.daltelio.perfectpersonal.realm.ComposicaoCorporal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class StudentsDataTest {

    @Test
    public void savedStudentsSurviveAReopenOfTheDataFile() {
        MainActivity main = AppTestSupport.startMain();
        int bia = AppTestSupport.addStudent("Bia", "f", new Date(0), 165);
        int ana = AppTestSupport.addStudent("Ana", "f", new Date(0), 160);
        AppTestSupport.addStudent("Caio", "m", new Date(0), 180);
        // With Ana inactive the expected order after reopening is Bia, Caio, Ana: Ana sorts first
        // by name, yet comes last.
        StudentsManager.changeStudentState(StudentsManager.getStudent(ana), false);

        Realm realm = Realm.getDefaultInstance();
        // Realm writes must happen inside a transaction; the evaluation is built unmanaged and
        // enters the Realm when it is added to the managed student's list.
        realm.beginTransaction();
        Avaliacao avaliacao = new Avaliacao();
        avaliacao.setId(1);
        avaliacao.setData(new Date());
        ComposicaoCorporal composicao = new ComposicaoCorporal();
        // The protocol is taken from the seeded rows, so the link points at an existing object
        // with id 7.
        composicao.setProtocolo(ProtocolManager.getProtocolo(7, main));
        avaliacao.setComposicaoCorporal(composicao);
        StudentsManager.getStudent(bia).getAvaliacoes().add(avaliacao);
        realm.commitTransaction();

        // The data file is opened again, as on the next start of the app.
        ((PerfectPersonalApplication) RuntimeEnvironment.getApplication()).onCreate();

        assertEquals("Bia", StudentsManager.getStudents().get(0).getNome());
        assertEquals("Caio", StudentsManager.getStudents().get(1).getNome());
        assertEquals("Ana", StudentsManager.getStudents().get(2).getNome());
        Aluno reopened = StudentsManager.getStudent(bia);
        // After the reopen the evaluation must still resolve its protocol link, to id 7.
        assertEquals(7, reopened.getAvaliacoes().first().getComposicaoCorporal().getProtocolo().getId());
        // Running onCreate a second time must leave exactly eight protocols, so seeding again on a
        // later start creates no copies.
        assertEquals(8, ProtocolManager.getProtocolos(main).size());
    }
}
