/*
 * Persists a student record in Realm: identity and profile fields, a photo path, and lists of
 * linked evaluations, perimeter and bioimpedance assessments, goals, health notes, anamneses and
 * programs. Every public getter and setter forwards to a matching realmGet$/realmSet$ accessor
 * from the implemented proxy interface, and here those accessors read or write the plain field, so
 * overriding them in a subclass changes all access at once. Three helpers derive answers from
 * stored state: atualizadoNoServidor compares the two update timestamps, while possuiTokenGerado
 * and possuiFotoPerfil test token and fotoPath for null.
 */
package com.daltelio.perfectpersonal.realm;

import com.daltelio.perfectpersonal.realm.anamnese.Anamnese;
import com.daltelio.perfectpersonal.realm.treinos.Programa;
import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Aluno extends RealmObject implements com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface
{
    @PrimaryKey
    private int id;
    private String nome;
    private String genero;
    private Date dataNascimento;
    private Date dataCriacao;
    private double alturaEmCentimetros;
    private String fotoPath;
    private boolean ativo;
    /**
     * Each RealmList field holds links to other stored objects; the setters replace the whole list
     * reference rather than adding entries to it.
     */
    private RealmList<Avaliacao> avaliacoes;
    private RealmList<AvaliacaoBioImpedancia> bioimpedancias;
    private RealmList<AvaliacaoPerimetro> avaliacoesPerimetro;
    private RealmList<Objetivo> objetivos;
    private RealmList<ObservacaoSaude> observacoesSaude;
    private RealmList<Anamnese> anamneses;
    private RealmList<Programa> programas;
    /**
     * Kept as a String; atualizadoNoServidor turns it into a long through Utils.dateBase36toLong
     * before comparing it with dtUltimaAtualizacao.
     */
    private String dt_update;
    /**
     * Compared directly with the long derived from dt_update, so both must use the same time unit
     * for that comparison to mean anything.
     */
    private long dtUltimaAtualizacao;
    /**
     * A null token is what possuiTokenGerado treats as "not generated".
     */
    private String token;
    private String dt_updateFotoPath;

    /**
     * When the instance is a RealmObjectProxy, realm$injectObjectContext runs during construction,
     * before any accessor can be called; a plain Aluno skips it and works on its own fields.
     */
    public Aluno()
    {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getNome() {
        return realmGet$nome();
    }

    public void setNome(String nome) {
        realmSet$nome(nome);
    }

    public String getGenero() {
        return realmGet$genero();
    }

    public void setGenero(String genero) {
        realmSet$genero(genero);
    }

    public Date getDataNascimento() {
        return realmGet$dataNascimento();
    }

    public void setDataNascimento(Date dataNascimento) {
        realmSet$dataNascimento(dataNascimento);
    }

    public Date getDataCriacao() {
        return realmGet$dataCriacao();
    }

    public void setDataCriacao(Date dataCriacao) {
        realmSet$dataCriacao(dataCriacao);
    }

    public double getAlturaEmCentimetros() {
        return realmGet$alturaEmCentimetros();
    }

    public void setAlturaEmCentimetros(double alturaEmCentimetros) {
        realmSet$alturaEmCentimetros(alturaEmCentimetros);
    }

    public String getFotoPath() {
        return realmGet$fotoPath();
    }

    public void setFotoPath(String fotoPath) {
        realmSet$fotoPath(fotoPath);
    }

    public boolean isAtivo() {
        return realmGet$ativo();
    }

    public void setAtivo(boolean ativo) {
        realmSet$ativo(ativo);
    }

    public RealmList<Avaliacao> getAvaliacoes() {
        return realmGet$avaliacoes();
    }

    public void setAvaliacoes(RealmList<Avaliacao> avaliacoes) {
        realmSet$avaliacoes(avaliacoes);
    }

    public RealmList<AvaliacaoBioImpedancia> getBioimpedancias() {
        return realmGet$bioimpedancias();
    }

    public void setBioimpedancias(RealmList<AvaliacaoBioImpedancia> bioimpedancias) {
        realmSet$bioimpedancias(bioimpedancias);
    }

    public RealmList<AvaliacaoPerimetro> getAvaliacoesPerimetro() {
        return realmGet$avaliacoesPerimetro();
    }

    public void setAvaliacoesPerimetro(RealmList<AvaliacaoPerimetro> avaliacoesPerimetro) {
        realmSet$avaliacoesPerimetro(avaliacoesPerimetro);
    }

    public RealmList<Objetivo> getObjetivos()
    {
        return realmGet$objetivos();
    }

    public void setObjetivos(RealmList<Objetivo> objetivos)
    {
        realmSet$objetivos(objetivos);
    }

    public RealmList<ObservacaoSaude> getObservacoesSaude()
    {
        return realmGet$observacoesSaude();
    }

    public void setObservacoesSaude(RealmList<ObservacaoSaude> observacoesSaude)
    {
        realmSet$observacoesSaude(observacoesSaude);
    }

    public RealmList<Programa> getProgramas()
    {
        return realmGet$programas();
    }

    public void setProgramas(RealmList<Programa> programas)
    {
        realmSet$programas(programas);
    }

    public String getDt_update() {
        return realmGet$dt_update();
    }

    public void setDt_update(String dt_update) {
        realmSet$dt_update(dt_update);
    }

    public long getDtUltimaAtualizacao() {
        return realmGet$dtUltimaAtualizacao();
    }

    public void setDtUltimaAtualizacao(long dtUltimaAtualizacao) {
        realmSet$dtUltimaAtualizacao(dtUltimaAtualizacao);
    }

    /**
     * Returns true when dtUltimaAtualizacao is at or before the value decoded from dt_update.
     * Example: if dt_update decodes to 1000, a dtUltimaAtualizacao of 900 or 1000 gives true and
     * 1001 gives false. What happens with a null or malformed dt_update depends entirely on
     * Utils.dateBase36toLong.
     */
    public boolean atualizadoNoServidor()
    {
        long dtUltimaMudancaUTS = Utils.dateBase36toLong(realmGet$dt_update());
        return realmGet$dtUltimaAtualizacao() <= dtUltimaMudancaUTS;
    }

    public String getToken() {
        return realmGet$token();
    }

    public void setToken(String token) {
        realmSet$token(token);
    }

    /**
     * Only a null token returns false; the token's content is never examined.
     */
    public boolean possuiTokenGerado()
    {
        return realmGet$token() != null;
    }

    public String getDt_updateFotoPath() {
        return realmGet$dt_updateFotoPath();
    }

    public void setDt_updateFotoPath(String dt_updateFotoPath) {
        realmSet$dt_updateFotoPath(dt_updateFotoPath);
    }

    /**
     * Same null-only test as possuiTokenGerado, applied to fotoPath; nothing checks that the path
     * points to an existing file.
     */
    public boolean possuiFotoPerfil()
    {
        return realmGet$fotoPath() != null;
    }

    public RealmList<Anamnese> getAnamneses()
    {
        return realmGet$anamneses();
    }

    public void setAnamneses(RealmList<Anamnese> anamneses)
    {
        realmSet$anamneses(anamneses);
    }

    /**
     * The realmGet$ accessors return raw RealmList types, and the typed public getters hand them
     * back as RealmList<T> through an unchecked conversion, so element types are not verified at
     * runtime.
     */
    public RealmList realmGet$anamneses() {
        return this.anamneses;
    }

    public boolean realmGet$ativo() {
        return this.ativo;
    }

    public RealmList realmGet$avaliacoes() {
        return this.avaliacoes;
    }

    public RealmList realmGet$avaliacoesPerimetro() {
        return this.avaliacoesPerimetro;
    }

    public RealmList realmGet$bioimpedancias() {
        return this.bioimpedancias;
    }

    public double realmGet$alturaEmCentimetros() {
        return this.alturaEmCentimetros;
    }

    public String realmGet$nome() {
        return this.nome;
    }

    public RealmList realmGet$objetivos() {
        return this.objetivos;
    }

    public RealmList realmGet$observacoesSaude() {
        return this.observacoesSaude;
    }

    public Date realmGet$dataNascimento() {
        return this.dataNascimento;
    }

    public String realmGet$fotoPath() {
        return this.fotoPath;
    }

    public String realmGet$token() {
        return this.token;
    }

    public RealmList realmGet$programas() {
        return this.programas;
    }

    public Date realmGet$dataCriacao() {
        return this.dataCriacao;
    }

    public int realmGet$id() {
        return this.id;
    }

    public String realmGet$genero() {
        return this.genero;
    }

    public String realmGet$dt_update() {
        return this.dt_update;
    }

    public long realmGet$dtUltimaAtualizacao() {
        return this.dtUltimaAtualizacao;
    }

    public String realmGet$dt_updateFotoPath() {
        return this.dt_updateFotoPath;
    }

    /**
     * The realmSet$ mutators assign the field as given, with no validation, copying or null check;
     * the public setters add nothing on top of them.
     */
    public void realmSet$anamneses(RealmList anamneses) {
        this.anamneses = anamneses;
    }

    public void realmSet$ativo(boolean ativo) {
        this.ativo = ativo;
    }

    public void realmSet$avaliacoes(RealmList avaliacoes) {
        this.avaliacoes = avaliacoes;
    }

    public void realmSet$avaliacoesPerimetro(RealmList avaliacoesPerimetro) {
        this.avaliacoesPerimetro = avaliacoesPerimetro;
    }

    public void realmSet$bioimpedancias(RealmList bioimpedancias) {
        this.bioimpedancias = bioimpedancias;
    }

    public void realmSet$alturaEmCentimetros(double alturaEmCentimetros) {
        this.alturaEmCentimetros = alturaEmCentimetros;
    }

    public void realmSet$nome(String nome) {
        this.nome = nome;
    }

    public void realmSet$objetivos(RealmList objetivos) {
        this.objetivos = objetivos;
    }

    public void realmSet$observacoesSaude(RealmList observacoesSaude) {
        this.observacoesSaude = observacoesSaude;
    }

    public void realmSet$dataNascimento(Date dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public void realmSet$fotoPath(String fotoPath) {
        this.fotoPath = fotoPath;
    }

    public void realmSet$token(String token) {
        this.token = token;
    }

    public void realmSet$programas(RealmList programas) {
        this.programas = programas;
    }

    public void realmSet$dataCriacao(Date dataCriacao) {
        this.dataCriacao = dataCriacao;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$genero(String genero) {
        this.genero = genero;
    }

    public void realmSet$dt_update(String dt_update) {
        this.dt_update = dt_update;
    }

    public void realmSet$dtUltimaAtualizacao(long dtUltimaAtualizacao) {
        this.dtUltimaAtualizacao = dtUltimaAtualizacao;
    }

    public void realmSet$dt_updateFotoPath(String dt_updateFotoPath) {
        this.dt_updateFotoPath = dt_updateFotoPath;
    }
}
