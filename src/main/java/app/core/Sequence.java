package app.core;

/**
 * A row of SEQUENCE, read and written by SequenceDao.
 */
public class Sequence {

    private Long id;
    private String name;
    private int level;

    public Sequence() {
    }

    public Sequence(Long id, String name, int level) {
        this.id = id;
        this.name = name;
        this.level = level;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
