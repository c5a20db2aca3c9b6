/*
 * Registers a new trainer, or recovers an existing one by id, and then routes to the batch upload,
 * batch download or main screen. Registration checks name, e-mail and terms, saves a Personal
 * through PersonalRepository and shows the returned id. Recovery asks for an id in a dialog; on
 * success it stores the trainer with PersonalManager and opens BaixarLotePersonalActivity. Both
 * requests retry on failure through atingiuLimiteTentativas, which counts into the shared field
 * quantidadeFalhasConexao. onResume runs verificaRegistroPersonal, so a trainer who is already
 * stored passes through this screen.
 */
package com.daltelio.perfectpersonal.controllers.cadastro_personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.controllers.MainActivity;
import com.daltelio.perfectpersonal.managers.PersonalManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Personal;
import com.daltelio.perfectpersonal.repository.PersonalRepository;
import com.daltelio.perfectpersonal.utils.Preferencias;
import com.daltelio.perfectpersonal.utils.Utils;

public class CadastroPersonalActivity extends AppCompatActivity {
    TextInputLayout nomePersonal;
    TextInputLayout emailPersonal;
    Button btnCadastrar;
    Button btnJaCadastrado;
    Button btnCadastrarDepois;
    CheckBox checkBoxConcordoTermos;
    TextView linkTermosDeUso;
    ProgressBar progressBar;
    PersonalRepository repository;
    /**
     * Both the recovery retries and the registration retries share this count, and this class only
     * increments it. Once it exceeds 2, any later failure of either request stops after its first
     * attempt.
     */
    int quantidadeFalhasConexao = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastro_personal);
        nomePersonal = findViewById(R.id.nomePersonal);
        emailPersonal = findViewById(R.id.emailPersonal);
        btnCadastrar = findViewById(R.id.btnCadastrar);
        btnJaCadastrado = findViewById(R.id.btnPossuiCadastro);
        btnCadastrarDepois = findViewById(R.id.btnCadastrarDepois);
        checkBoxConcordoTermos = findViewById(R.id.checkboxConcordoTermos);
        linkTermosDeUso = findViewById(R.id.linkTermosDeUso);
        progressBar = findViewById(R.id.progressBar);

        // Hidden at start; only the two repository calls show it.
        esconderLoading();

        repository = new PersonalRepository();

        btnCadastrar.setOnClickListener(view -> cadastrarPersonal());
        btnJaCadastrado.setOnClickListener(view -> abrirDialogoRecuperarDadosPersonal());
        btnCadastrarDepois.setOnClickListener(view -> goToMainActitivy());
        linkTermosDeUso.setOnClickListener(view -> mostraDialogoComTermosDeUso());

        Utils.setupUI(findViewById(R.id.layoutPrincipal), this);
    }

    private void esconderLoading() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void mostrarLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void abrirDialogoRecuperarDadosPersonal() {
        LayoutInflater li = LayoutInflater.from(this);
        // Inflated with a null parent because the dialog, not a view group, hosts the layout.
        View promptsView = li.inflate(R.layout.alert_dialog_inserir_id_personal, null);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        final EditText textViewPersonalId = promptsView.findViewById(R.id.textViewPersonalId);

        alertDialogBuilder.setCancelable(false)
                .setPositiveButton(getString(R.string.recuperar), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // An empty field only shows a toast. The positive button still closes the
                        // dialog, so the user must open it again.
                        if (textViewPersonalId.getText().toString().length() == 0) {
                            Toast.makeText(CadastroPersonalActivity.this, getString(R.string.informe_id), Toast.LENGTH_SHORT).show();
                        } else {
                            recuperarPersonal(textViewPersonalId.getText().toString().trim());
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cancelar), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alerta = alertDialogBuilder.create();
        alerta.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                // getButton returns the buttons only after the dialog is shown, which is why the
                // colours are set in the show listener and not right after create.
                Button button = alerta.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setTextColor(getResources().getColor(R.color.vermelho));
                Button button2 = alerta.getButton(AlertDialog.BUTTON_NEGATIVE);
                button2.setTextColor(getResources().getColor(android.R.color.darker_gray));

            }
        });
        alerta.show();
    }

    private void recuperarPersonal(String personalId) {
        mostrarLoading();
        // Success stores the trainer before navigating, so BaixarLotePersonalActivity can find it
        // through PersonalManager.getPersonal in its onStart.
        repository.recuperaPersonal(personalId, new PersonalRepository.DadosRecebidosCallback<Personal>() {
            @Override
            public void quandoSucesso(Personal personalRecebido) {
                esconderLoading();
                PersonalManager.salvaPersonal(personalRecebido);
                goToBaixarLotePersonalActitivy();
            }

            @Override
            public void quandoFalha(String erro) {
                esconderLoading();
                // Each failure retries with the same id, showing the loading bar again, until
                // atingiuLimiteTentativas reports the limit.
                if (!atingiuLimiteTentativas(erro)) {
                    recuperarPersonal(personalId);
                }
            }
        });
    }

    /**
     * Increments the failure count and returns true once it exceeds 2. With a fresh count,
     * failures 1 and 2 return false and trigger retries, and failure 3 returns true, so a request
     * is tried three times. At the limit it shows the communication-failure toast when the message
     * contains "Unable to resolve host", and the invalid-id toast for any other message.
     */
    private boolean atingiuLimiteTentativas(String erro) {
        quantidadeFalhasConexao++;
        if (quantidadeFalhasConexao > 2) {
            if (erro.contains("Unable to resolve host")) {
                Toast.makeText(this, getString(R.string.falha_na_comunicacao), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.id_invalido), Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The already-registered button is hidden when any student is stored locally.
        verificaSeExistemAlunos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so a trainer who is already stored moves past this screen at
        // once.
        verificaRegistroPersonal();
    }

    private void verificaSeExistemAlunos() {
        if (StudentsManager.getStudents().size() > 0) {
            btnJaCadastrado.setVisibility(View.GONE);
        }
    }

    /**
     * Only with a stored trainer, the order is: students present and checkLoteEnviado false go to
     * EnviarLotePersonalActivity; otherwise a stored download error goes to
     * BaixarLotePersonalActivity; otherwise the sent flag is set to true and MainActivity opens.
     * Example: sent false, no students, error false reaches the last branch.
     */
    private void verificaRegistroPersonal() {
        if (PersonalManager.getPersonal() != null) {
            boolean loteEnviado = Preferencias.checkLoteEnviado(getApplicationContext());
            boolean erroReceberLote = Preferencias.checkErroReceberLote(getApplicationContext());
            boolean possuiAlunos = StudentsManager.getStudents().size() > 0;
            if (!loteEnviado && possuiAlunos) {
                goToEnviarLotePersonalActitivy();
            } else {
                if (erroReceberLote) {
                    goToBaixarLotePersonalActitivy();
                } else {
                    Preferencias.saveLoteEnviado(this, true);
                    goToMainActitivy();
                }
            }
        }
    }

    /**
     * Each go-to method finishes this activity, so Back does not return to registration.
     */
    private void goToMainActitivy() {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }

    private void goToEnviarLotePersonalActitivy() {
        Intent i = new Intent(this, EnviarLotePersonalActivity.class);
        startActivity(i);
        finish();
    }

    private void goToBaixarLotePersonalActitivy() {
        Intent i = new Intent(this, BaixarLotePersonalActivity.class);
        startActivity(i);
        finish();
    }

    private void cadastrarPersonal() {
        // Validation stops at the first failing check and shows its toast: empty name, then a name
        // with no space, then an e-mail rejected by Utils.isValidEmail, then the terms box
        // unchecked. For example, a one-word name fails the space test, while two words pass it.
        if (nomePersonal.getEditText().getText().length() == 0) {
            Toast.makeText(this, getString(R.string.informe_nome_personal), Toast.LENGTH_SHORT).show();
            return;
        } else if (!nomePersonal.getEditText().getText().toString().contains(" ")) {
            Toast.makeText(this, getString(R.string.informe_nome_completo), Toast.LENGTH_SHORT).show();
            return;
        }
        String nome = nomePersonal.getEditText().getText().toString();
        if (!Utils.isValidEmail(emailPersonal.getEditText().getText().toString())) {
            Toast.makeText(this, getString(R.string.informe_email_personal), Toast.LENGTH_SHORT).show();
            return;
        }
        String email = emailPersonal.getEditText().getText().toString();

        if (!checkBoxConcordoTermos.isChecked()) {
            Toast.makeText(this, getString(R.string.concorde_com_termos), Toast.LENGTH_SHORT).show();
            return;
        }

        // Disabled during the request so repeated taps do not send duplicate registrations; the
        // failure path re-enables it.
        btnCadastrar.setEnabled(false);
        mostrarLoading();
        Personal personalASerSalvo = new Personal();
        personalASerSalvo.setNome(nome);
        personalASerSalvo.setEmail(email);
        // Every new registration starts with 3 acquired invites.
        personalASerSalvo.setNumConvitesAdquiridos(3);
        repository.salvaPersonal(personalASerSalvo, new PersonalRepository.DadosRecebidosCallback<Personal>() {
            @Override
            public void quandoSucesso(Personal personalSalvo) {
                if (personalSalvo != null) {
                    esconderLoading();
                    mostraDialogoComId(personalSalvo);
                }
            }

            @Override
            public void quandoFalha(String erro) {
                esconderLoading();
                btnCadastrar.setEnabled(true);
                if (!atingiuLimiteTentativas(erro)) {
                    // The retry calls cadastrarPersonal again, which reads and checks the fields
                    // again and disables the button once more.
                    cadastrarPersonal();
                }
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so the user leaves it through one of its two buttons. Only
     * the copy button then calls verificaRegistroPersonal, which moves on only if PersonalManager
     * holds a trainer.
     */
    private void mostraDialogoComId(Personal personal) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.tudo_certo));
        // The id_esta_salvo string is a format pattern that receives the new trainer's id.
        builder.setMessage(String.format(getString(R.string.id_esta_salvo), personal.getId()));
        builder.setPositiveButton(R.string.enviar_por_email, (dialogInterface, i) -> {
            Utils.salvarIdPersonal(personal, this);
        });
        builder.setNeutralButton(R.string.copiar_texto_id, (dialogInterface, i) -> {
            Utils.copiarParaClipboard("personalId", personal.getId(), this);
            Toast.makeText(this, getString(R.string.copiado_para_clipboard), Toast.LENGTH_SHORT).show();
            verificaRegistroPersonal();
        });
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(dialogInterface -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(getResources().getColor(R.color.vermelho));
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                    .setTextColor(getResources().getColor(R.color.vermelho));
        });
        dialog.show();
    }

    private void mostraDialogoComTermosDeUso() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // btnFechar is part of the inflated layout and closes the dialog itself; the builder
        // defines no buttons.
        View view = getLayoutInflater().inflate(R.layout.alert_dialog_termos_de_uso, null);
        builder.setView(view);
        Button btnFechar = view.findViewById(R.id.btnFechar);
        final AlertDialog dialog = builder.create();
        btnFechar.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

}
