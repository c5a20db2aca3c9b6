// Realm's generated accessor interface for com.daltelio.perfectpersonal.realm.Aluno (realm-annotations-processor output, Realm Java 5.x).
package io.realm;


/**
 * Accessors that Realm's proxy class for Aluno implements, one get and one set per stored field.
 * On a managed object each realmGet$ and realmSet$ call reads or writes that field in the
 * database.
 */
public interface com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface {
    /**
     * Primitive fields such as id, alturaEmCentimetros, ativo and dtUltimaAtualizacao cannot hold
     * null in Realm, so a field never set reads as 0 or false.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$nome();
    public void realmSet$nome(String value);
    public String realmGet$genero();
    public void realmSet$genero(String value);
    public java.util.Date realmGet$dataNascimento();
    public void realmSet$dataNascimento(java.util.Date value);
    public java.util.Date realmGet$dataCriacao();
    public void realmSet$dataCriacao(java.util.Date value);
    public double realmGet$alturaEmCentimetros();
    public void realmSet$alturaEmCentimetros(double value);
    /**
     * fotoPath has its own update stamp, dt_updateFotoPath, separate from dt_update.
     */
    public String realmGet$fotoPath();
    public void realmSet$fotoPath(String value);
    public boolean realmGet$ativo();
    public void realmSet$ativo(boolean value);
    /**
     * Each RealmList getter returns a to-many link to other Realm objects; on a managed Aluno it
     * is a live list, so adding to it inside a write transaction stores the link.
     */
    public RealmList<com.daltelio.perfectpersonal.realm.Avaliacao> realmGet$avaliacoes();
    public void realmSet$avaliacoes(RealmList<com.daltelio.perfectpersonal.realm.Avaliacao> value);
    public RealmList<com.daltelio.perfectpersonal.realm.AvaliacaoBioImpedancia> realmGet$bioimpedancias();
    public void realmSet$bioimpedancias(RealmList<com.daltelio.perfectpersonal.realm.AvaliacaoBioImpedancia> value);
    public RealmList<com.daltelio.perfectpersonal.realm.AvaliacaoPerimetro> realmGet$avaliacoesPerimetro();
    public void realmSet$avaliacoesPerimetro(RealmList<com.daltelio.perfectpersonal.realm.AvaliacaoPerimetro> value);
    public RealmList<com.daltelio.perfectpersonal.realm.Objetivo> realmGet$objetivos();
    public void realmSet$objetivos(RealmList<com.daltelio.perfectpersonal.realm.Objetivo> value);
    public RealmList<com.daltelio.perfectpersonal.realm.ObservacaoSaude> realmGet$observacoesSaude();
    public void realmSet$observacoesSaude(RealmList<com.daltelio.perfectpersonal.realm.ObservacaoSaude> value);
    public RealmList<com.daltelio.perfectpersonal.realm.anamnese.Anamnese> realmGet$anamneses();
    public void realmSet$anamneses(RealmList<com.daltelio.perfectpersonal.realm.anamnese.Anamnese> value);
    public RealmList<com.daltelio.perfectpersonal.realm.treinos.Programa> realmGet$programas();
    public void realmSet$programas(RealmList<com.daltelio.perfectpersonal.realm.treinos.Programa> value);
    /**
     * dt_update is a String while dtUltimaAtualizacao is a long; they are separate fields, and
     * nothing here converts one to the other.
     */
    public String realmGet$dt_update();
    public void realmSet$dt_update(String value);
    public long realmGet$dtUltimaAtualizacao();
    public void realmSet$dtUltimaAtualizacao(long value);
    public String realmGet$token();
    public void realmSet$token(String value);
    public String realmGet$dt_updateFotoPath();
    public void realmSet$dt_updateFotoPath(String value);
}
