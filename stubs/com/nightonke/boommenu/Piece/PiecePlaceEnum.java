// Stand-in for BoomMenu's com.nightonke.boommenu.Piece.PiecePlaceEnum (library not on Maven
// Central); only the constant and member the app uses.
package com.nightonke.boommenu.Piece;

/**
 * How the pieces (dots) sit on the BoomMenuButton; one piece per boom button.
 */
public enum PiecePlaceEnum {
    DOT_2_1(2);

    private final int pieceNumber;

    PiecePlaceEnum(int pieceNumber) {
        this.pieceNumber = pieceNumber;
    }

    /**
     * Number of pieces, so the number of boom buttons to add.
     */
    public int pieceNumber() {
        return pieceNumber;
    }
}
