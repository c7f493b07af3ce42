/*
 * Extracts data bytes from a sampled module grid. The constructor picks a SymbolVersion from the
 * grid's size. It then removes the first and last row and column of every block to build
 * mappedMatrix. readCodewords walks that grid along alternating diagonals and builds each byte
 * from eight modules through readByteAt and visitModule, with four special corner shapes. Each
 * module read is marked in maskMatrix, and the sweep checks that mask to skip positions already
 * used. The number of bytes read must equal the version's totalCodewords.
 */
package app.core;

public final class QrMatrixParser {
    /**
     * Chosen in the constructor from the grid's height and width, and used for the block layout
     * and the expected codeword count; it stays null with the no-argument constructor.
     */
    public SymbolVersion version;
    /**
     * Holds the data modules with the block borders removed. Bit (r, c) lives in bits[r * rowSize
     * + c / 32] at bit c & 31, so column 37 is word 1, bit 5.
     */
    private ModuleGrid mappedMatrix;
    /**
     * Has the same size as mappedMatrix, and visitModule sets a bit here for every module it
     * reads. Nothing in this class clears it, so a second readCodewords call starts from the marks
     * left by the first.
     */
    private ModuleGrid maskMatrix;

    QrMatrixParser() {
    }

    /**
     * The version must be set before remapBlocks runs, because remapping reads its block sizes; a
     * bad height is rejected before any lookup.
     */
    public QrMatrixParser(ModuleGrid bitMatrix) throws DecodeFormatException {
        int height = bitMatrix.height;
        // Heights below 8, above 144 or odd are rejected, so 10 passes and 11 fails.
        if (height < 8 || height > 144 || (height & 1) != 0) {
            throw DecodeFormatException.instance();
        }
        this.version = SymbolVersion.forDimensions(bitMatrix.height, bitMatrix.width);
        this.mappedMatrix = remapBlocks(bitMatrix);
        this.maskMatrix = new ModuleGrid(this.mappedMatrix.width, this.mappedMatrix.height);
    }

    /**
     * Alternates an up-right diagonal sweep with a down-left one. Each sweep reads a byte at every
     * in-range anchor whose mask bit is still clear. Four corner cases, each guarded by a flag so
     * it fires at most once, read bytes whose modules lie along the edges.
     */
    public final byte[] readCodewords() throws DecodeFormatException {
        byte[] result = new byte[this.version.totalCodewords];
        int resultOffset = 0;
        // Trace for a grid of at least 10 rows and 10 columns: the first up-right sweep reads
        // anchors (4,0), (2,2) and (0,4), stops at (-2,6) and shifts to (-1,9). The down-left
        // sweep then skips (-1,9), reads (1,7), (3,5), (5,3) and (7,1), stops at (9,-1) and shifts
        // to (12,0).
        int row = 4;
        int column = 0;
        int numRows = this.mappedMatrix.height;
        int numColumns = this.mappedMatrix.width;
        boolean corner1Read = false;
        boolean corner2Read = false;
        boolean corner3Read = false;
        boolean corner4Read = false;
        do {
            // The first corner applies when a sweep leaves row equal to the height at column 0;
            // its modules come from the bottom row's left end and the right column's top.
            if (row == numRows && column == 0 && !corner1Read) {
                // first corner pattern
                int currentByte = visitModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0;
                currentByte = (currentByte << 1) | (visitModule(numRows - 1, 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (visitModule(numRows - 1, 2, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (visitModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (visitModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (visitModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (visitModule(2, numColumns - 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (visitModule(3, numColumns - 1, numRows, numColumns) ? 1 : 0);
                // The cast keeps the low eight bits, and the first module visited ends up as bit
                // 7.
                result[resultOffset++] = (byte) currentByte;
                // Takes one up-right diagonal step so the next outer pass carries on with the
                // sweep from there.
                row -= 2;
                column += 2;
                corner1Read = true;
            } else if (row == numRows - 2 && column == 0 && (numColumns & 3) != 0 && !corner2Read) {
                // second corner pattern
                int currentByte = visitModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0;
                // Matches at row numRows - 2, column 0 only when the width is not a multiple of 4,
                // such as 10 (10 & 3 = 2). The fourth corner shares that position but needs width
                // & 7 == 4, so both can never match.
                currentByte = (currentByte << 1) | (visitModule(numRows - 2, 0, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (visitModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (visitModule(0, numColumns - 4, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (visitModule(0, numColumns - 3, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (visitModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (visitModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (visitModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0);
                result[resultOffset++] = (byte) currentByte;
                row -= 2;
                column += 2;
                corner2Read = true;
            } else if (row == numRows + 4 && column == 2 && (numColumns & 7) == 0 && !corner3Read) {
                // third corner pattern
                int currentByte = visitModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0;
                // Matches at row numRows + 4, column 2 only when the width is a multiple of 8,
                // such as 16.
                currentByte = (currentByte << 1) | (visitModule(numRows - 1, numColumns - 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (visitModule(0, numColumns - 3, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (visitModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (visitModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (visitModule(1, numColumns - 3, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (visitModule(1, numColumns - 2, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (visitModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0);
                result[resultOffset++] = (byte) currentByte;
                row -= 2;
                column += 2;
                corner3Read = true;
            } else if (row == numRows - 2 && column == 0 && (numColumns & 7) == 4 && !corner4Read) {
                // fourth corner pattern
                int currentByte = visitModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0;
                // Width & 7 == 4 holds for widths such as 12 or 20. The modules are the left
                // column's last three rows, the top row's last two columns, then rows 1 to 3 of
                // the right column.
                currentByte = (currentByte << 1) | (visitModule(numRows - 2, 0, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (visitModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (visitModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (visitModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (visitModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (visitModule(2, numColumns - 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (visitModule(3, numColumns - 1, numRows, numColumns) ? 1 : 0);
                result[resultOffset++] = (byte) currentByte;
                row -= 2;
                column += 2;
                corner4Read = true;
            } else {
                // sweep diagonally up and to the right
                do {
                    // Anchors below the last row or left of column 0 are passed over, so a sweep
                    // may begin outside the grid and walk into it.
                    if (row < numRows && column >= 0) {
                        int maskOffset = this.maskMatrix.rowSize * row + column / 32;
                        // A set mask bit at the anchor means a corner or an earlier byte already
                        // used that module, so no byte is read there.
                        if (((this.maskMatrix.bits[maskOffset] >>> (column & 0x1f)) & 1) == 0) {
                            result[resultOffset++] = (byte) readByteAt(row, column, numRows, numColumns);
                        }
                    }
                    row -= 2;
                    column += 2;
                } while (row >= 0 && column < numColumns);
                // After leaving through the top or right, the walk moves one row down and three
                // columns right to start the next down-left diagonal.
                row += 1;
                column += 3;
                // sweep diagonally down and to the left
                do {
                    // In this direction the out-of-range side is above row 0 or past the last
                    // column.
                    if (row >= 0 && column < numColumns) {
                        int maskOffset = this.maskMatrix.rowSize * row + column / 32;
                        if (((this.maskMatrix.bits[maskOffset] >>> (column & 0x1f)) & 1) == 0) {
                            result[resultOffset++] = (byte) readByteAt(row, column, numRows, numColumns);
                        }
                    }
                    row += 2;
                    column -= 2;
                } while (row < numRows && column >= 0);
                // The walk moves three rows down and one column right to start the next up-right
                // diagonal. The outer loop ends only once row and column are both past the grid.
                row += 3;
                column += 1;
            }
        } while (row < numRows || column < numColumns);
        // Any count other than totalCodewords rejects the grid.
        if (resultOffset != this.version.totalCodewords) {
            throw DecodeFormatException.instance();
        }
        return result;
    }

    // Wraps the position around the edges, marks the module as visited and returns its value.
    private boolean visitModule(int row, int column, int numRows, int numColumns) {
        int row2;
        int column2;
        // A negative row wraps to the bottom and shifts the column by 4 - ((numRows + 4) & 7). For
        // 10 rows that is 4 - 6 = -2, so (-1, 3) becomes (9, 1).
        if (row < 0) {
            row2 = row + numRows;
            column2 = column + (4 - ((numRows + 4) & 7));
        } else {
            row2 = row;
            column2 = column;
        }
        // A negative column, which the row wrap can produce, wraps to the right edge and shifts
        // the row by 4 - ((numColumns + 4) & 7). For 10 columns (2, -1) becomes (0, 9).
        if (column2 < 0) {
            column2 += numColumns;
            row2 += 4 - ((numColumns + 4) & 7);
        }
        // The mark is set before the value is read, so a module counts as used even when it is 0.
        int maskOffset = this.maskMatrix.rowSize * row2 + column2 / 32;
        this.maskMatrix.bits[maskOffset] |= 1 << (column2 & 0x1f);
        int dataOffset = this.mappedMatrix.rowSize * row2 + column2 / 32;
        return ((this.mappedMatrix.bits[dataOffset] >>> (column2 & 0x1f)) & 1) != 0;
    }

    /**
     * Reads eight modules ending at the anchor: two from row - 2 at columns - 2 and - 1, then
     * three each from row - 1 and row at columns - 2 to 0. They go in most significant first, so
     * the anchor becomes bit 0. Any of them may wrap through visitModule.
     */
    private int readByteAt(int row, int column, int numRows, int numColumns) {
        int byteValue = visitModule(row - 2, column - 2, numRows, numColumns) ? 1 : 0;
        int byteValue2 = (byteValue << 1) | (visitModule(row - 2, column - 1, numRows, numColumns) ? 1 : 0);
        int byteValue3 = (byteValue2 << 1) | (visitModule(row - 1, column - 2, numRows, numColumns) ? 1 : 0);
        int byteValue4 = (byteValue3 << 1) | (visitModule(row - 1, column - 1, numRows, numColumns) ? 1 : 0);
        int byteValue5 = (byteValue4 << 1) | (visitModule(row - 1, column, numRows, numColumns) ? 1 : 0);
        int byteValue6 = (byteValue5 << 1) | (visitModule(row, column - 2, numRows, numColumns) ? 1 : 0);
        int byteValue7 = (byteValue6 << 1) | (visitModule(row, column - 1, numRows, numColumns) ? 1 : 0);
        return (byteValue7 << 1) | (visitModule(row, column, numRows, numColumns) ? 1 : 0);
    }

    /**
     * Along rows, block k spans regionRows + 2 source rows; its rows 1 to regionRows go to target
     * rows k * regionRows onward, and columns use regionColumns the same way. With height 10 and
     * regionRows 8 there is one block, and source rows 1 to 8 become rows 0 to 7.
     */
    private ModuleGrid remapBlocks(ModuleGrid bitMatrix) {
        int dataRegionHeight = this.version.symbolRows;
        int dataRegionWidth = this.version.symbolColumns;
        // Only the height is checked against the version; the width comes from symbolColumns
        // without comparison.
        if (bitMatrix.height != dataRegionHeight) {
            throw new IllegalArgumentException("Dimension of bitMarix must match the version size");
        }
        int dataBlocksPerColumn = this.version.regionRows;
        int dataBlocksPerRow = this.version.regionColumns;
        // These are block counts, not heights, such as 10 / 8 = 1 by integer division.
        int regionHeight = dataRegionHeight / dataBlocksPerColumn;
        int regionWidth = dataRegionWidth / dataBlocksPerRow;
        ModuleGrid matrixRemapped = new ModuleGrid(regionWidth * dataBlocksPerRow, regionHeight * dataBlocksPerColumn);
        for (int regionStart = 0; regionStart < regionHeight; regionStart++) {
            int rowOffset = regionStart * dataBlocksPerColumn;
            for (int i = 0; i < regionWidth; i++) {
                int columnOffset = i * dataBlocksPerRow;
                for (int j = 0; j < dataBlocksPerColumn; j++) {
                    // The formula skips one border row before and after each block. For regionRows
                    // 8, block 1 starts at source row 11 and lands at target row 8.
                    int blockRegionStart = (((dataBlocksPerColumn + 2) * regionStart) + 1) + j;
                    int i2 = 0;
                    while (i2 < dataBlocksPerRow) {
                        int sourceColumn = (((dataBlocksPerRow + 2) * i) + 1) + i2;
                        // The same addressing is used everywhere in this class: word rowSize * row
                        // + column / 32, bit column & 31.
                        int sourceOffset = bitMatrix.rowSize * blockRegionStart + sourceColumn / 32;
                        if (((bitMatrix.bits[sourceOffset] >>> (sourceColumn & 0x1f)) & 1) != 0) {
                            int targetColumn = columnOffset + i2;
                            int targetOffset = matrixRemapped.rowSize * (rowOffset + j) + targetColumn / 32;
                            matrixRemapped.bits[targetOffset] |= 1 << (targetColumn & 0x1f);
                        }
                        i2++;
                    }
                }
            }
        }
        return matrixRemapped;
    }
}
