/*
 * Builds grammars for incoming request telegrams from four combinators: LiteralParser for one tag,
 * SequenceParser for a start tag, body and end tag, AlternativeParser for a choice among the
 * parsers it is given, and RepeatParser around a rule. The private node helpers build the ZAUF,
 * AAUF and BAUF blocks, and the public builders wrap them in outer tags or nest them inside larger
 * grammars. Every call creates new parser objects, so no two grammars share an instance.
 */
package app.core;

public class RequestTemplates {

    /**
     * Matches BLL, then any run of BAUF blocks or BAUFDEL tags, then /BLL.
     */
    public static Parser buildBllRequest(){
        Parser start = new LiteralParser("BLL");
        Parser end = new LiteralParser("/BLL");
        Parser rule = new AlternativeParser(baufNodes());
        Parser repeat = new RepeatParser(rule, true, true);
        return new SequenceParser(new Parser[][]{{start, repeat, end}});
    }

    /**
     * Like the BLL grammar, but the body mixes ZAUF and AAUF forms, because AlternativeParser
     * receives both node arrays.
     */
    public static Parser buildRkRequest(){
        Parser start = new LiteralParser("RK");
        Parser end = new LiteralParser("/RK");
        Parser rule = new AlternativeParser(zaufNodes(), aaufNodes());
        Parser repeat = new RepeatParser(rule, true, true);
        return new SequenceParser(new Parser[][]{{ start, repeat, end }});
    }

    public static Parser buildGeoAdressInfo(){
        return new LiteralParser("GEOADRESSINFO");
    }

    /**
     * Two choices: a full ZAUF block whose body repeats the ZAUF field tags until /ZAUF, or a lone
     * ZAUFDEL tag.
     */
    private static Parser[] zaufNodes(){
        Parser start = new LiteralParser("ZAUF");
        Parser end = new LiteralParser("/ZAUF");
        Parser fieldRule = new AlternativeParser(zaufFields());
        Parser repeat = new RepeatParser(fieldRule, true, true);
        return new Parser[]{
                new SequenceParser(new Parser[][]{{start, repeat, end}}),
                new LiteralParser("ZAUFDEL")
        };
    }

    /**
     * Differs from the AAUF list in SPOS, STXT, PZAUF, PZAUFS and /PZAUFS, where AAUF has APOS,
     * ATXT, PAAUF, PAAUFS and /PAAUFS; the remaining tags match, though ATXT sits at a different
     * position.
     */
    private static Parser[] zaufFields(){
        return new Parser[] {
                new LiteralParser("COL"),
                new LiteralParser("SPOS"),
                new LiteralParser("STXT"),
                new LiteralParser("PZAUF"),
                new LiteralParser("PZAUFS"),
                new LiteralParser("/PZAUFS"),
                new LiteralParser("GEFCOSOLLLAD"),
                new LiteralParser("ATTR"),
                new LiteralParser("GGPOS"),
                new LiteralParser("GEOADRESSINFO"),
                new LiteralParser("LAD"),
                new LiteralParser("QGEBER"),
                new LiteralParser("VASD"),
                new LiteralParser("FLAGS"),
                new LiteralParser("PARAM") };
    }

    /**
     * Top-level run of ZAUF blocks and ZAUFDEL tags with no enclosing tag, unlike the RK grammar.
     */
    public static Parser buildZaufRequest(){
        Parser rule = new AlternativeParser(
                new Parser[][]{zaufNodes()});
        return new RepeatParser(rule, true, true);
    }

    public static Parser buildAaufRequest(){
        Parser rule = new AlternativeParser(
                new Parser[][]{aaufNodes()});
        return new RepeatParser(rule, true, true);
    }

    /**
     * Same shape as the ZAUF nodes, with AAUF, /AAUF and AAUFDEL.
     */
    private static Parser[] aaufNodes(){
        Parser start = new LiteralParser("AAUF");
        Parser end = new LiteralParser("/AAUF");
        Parser fieldRule = new AlternativeParser(aaufFields());
        Parser repeat = new RepeatParser(fieldRule, true, true);
        return new Parser[]{
                new SequenceParser(new Parser[][]{{start, repeat, end}}),
                new LiteralParser("AAUFDEL")
        };
    }

    private static Parser[] aaufFields(){
        return new Parser[] {
                new LiteralParser("COL"),
                new LiteralParser("APOS"),
                new LiteralParser("PAAUF"),
                new LiteralParser("PAAUFS"),
                new LiteralParser("/PAAUFS"),
                new LiteralParser("GEFCOSOLLLAD"),
                new LiteralParser("ATXT"),
                new LiteralParser("ATTR"),
                new LiteralParser("GGPOS"),
                new LiteralParser("GEOADRESSINFO"),
                new LiteralParser("LAD"),
                new LiteralParser("QGEBER"),
                new LiteralParser("VASD"),
                new LiteralParser("FLAGS"),
                new LiteralParser("PARAM") };
    }

    public static Parser buildBaufRequest(){
        Parser rule = new AlternativeParser(
                new Parser[][]{ baufNodes() });
        return new RepeatParser(rule, true, true);
    }

    private static Parser[] baufNodes(){
        Parser start = new LiteralParser("BAUF");
        Parser end = new LiteralParser("/BAUF");
        Parser fieldRule = new AlternativeParser(baufFields());
        Parser repeat = new RepeatParser(fieldRule, true, true);
        return new Parser[] {
                new SequenceParser(new Parser[][]{{start, repeat, end}}),
                new LiteralParser("BAUFDEL")
        };
    }

    /**
     * Compared with the ZAUF list, adds GEFCOPRIO, uses the PBAUF tags and has no VASD.
     */
    private static Parser[] baufFields(){
        return new Parser[] {
                new LiteralParser("PBAUF"),
                new LiteralParser("PBAUFS"),
                new LiteralParser("/PBAUFS"),
                new LiteralParser("GEFCOPRIO"),
                new LiteralParser("GEFCOSOLLLAD"),
                new LiteralParser("COL"),
                new LiteralParser("SPOS"),
                new LiteralParser("STXT"),
                new LiteralParser("ATTR"),
                new LiteralParser("GGPOS"),
                new LiteralParser("GEOADRESSINFO"),
                new LiteralParser("LAD"),
                new LiteralParser("QGEBER"),
                new LiteralParser("FLAGS"),
                new LiteralParser("PARAM")
        };
    }

    /**
     * Repeats either an empty BEND_A ... /BEND_A pair, with nothing allowed between the two tags,
     * or a BABS tag.
     */
    public static Parser buildBendRequest(){
        Parser start = new LiteralParser("BEND_A");
        Parser end = new LiteralParser("/BEND_A");
        Parser babs = new LiteralParser("BABS");
        Parser endTag = new SequenceParser(new Parser[][]{{start, end}});
        Parser rule = new AlternativeParser(new Parser[][]{{endTag, babs}});
        return new RepeatParser(rule, true, true);
    }

    /**
     * The body may hold whole RK and BLL grammars, loose ZAUF, AAUF and BAUF nodes, or TXT tags,
     * in any order. The RK and BLL choices are freshly built here, not shared with their own
     * builders' results.
     */
    public static Parser buildDatenabgleichRequest(){
        Parser start = new LiteralParser("DATENABGLEICH_A");
        Parser end = new LiteralParser("/DATENABGLEICH_A");
        Parser rule = new AlternativeParser(
                new Parser[]{buildRkRequest()},
                zaufNodes(),
                aaufNodes(),
                new Parser[]{buildBllRequest()},
                baufNodes(),
                new Parser[]{buildTxtNode()});
        Parser repeat = new RepeatParser(rule, true, true);
        return new SequenceParser(new Parser[][]{{ start, repeat, end }});
    }

    public static Parser buildTxtNode(){
        return new LiteralParser("TXT");
    }

    /**
     * A run of FZG tags between UMDISPO_STAMMDATEN_A and its closing tag; getResponseMatcher
     * returns this same grammar.
     */
    public static Parser buildUmdispoRequest(){
        Parser start = new LiteralParser("UMDISPO_STAMMDATEN_A");
        Parser end = new LiteralParser("/UMDISPO_STAMMDATEN_A");
        Parser rule = new LiteralParser("FZG");
        Parser repeat = new RepeatParser(rule, true, true);
        return new SequenceParser(new Parser[][]{{ start, repeat, end }});
    }

    /** The redispatch master data request's name for the UMDISPO_STAMMDATEN_A answer grammar. */
    public static Parser getResponseMatcher(){
        return buildUmdispoRequest();
    }
}
