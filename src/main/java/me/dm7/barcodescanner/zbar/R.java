package me.dm7.barcodescanner.zbar;

public final class R {
    private R() {}

    public static final class attr {
        public static final int borderAlpha = 0x7f030041;
        public static final int borderColor = 0x7f030042;
        public static final int borderLength = 0x7f030043;
        public static final int borderWidth = 0x7f030044;
        public static final int cornerRadius = 0x7f0300e3;
        public static final int finderOffset = 0x7f030137;
        public static final int laserColor = 0x7f030182;
        public static final int laserEnabled = 0x7f030183;
        public static final int maskColor = 0x7f0301db;
        public static final int roundedCorner = 0x7f03020a;
        public static final int shouldScaleToFill = 0x7f030216;
        public static final int squaredFinder = 0x7f03022a;

        private attr() {}
    }

    public static final class color {
        public static final int viewfinder_border = 0x7f050281;
        public static final int viewfinder_laser = 0x7f050282;
        public static final int viewfinder_mask = 0x7f050283;

        private color() {}
    }

    public static final class integer {
        public static final int viewfinder_border_length = 0x7f0a0014;
        public static final int viewfinder_border_width = 0x7f0a0015;

        private integer() {}
    }

    public static final class styleable {
        public static final int BarcodeScannerView_borderAlpha = 0;
        public static final int BarcodeScannerView_borderColor = 1;
        public static final int BarcodeScannerView_borderLength = 2;
        public static final int BarcodeScannerView_borderWidth = 3;
        public static final int BarcodeScannerView_cornerRadius = 4;
        public static final int BarcodeScannerView_finderOffset = 5;
        public static final int BarcodeScannerView_laserColor = 6;
        public static final int BarcodeScannerView_laserEnabled = 7;
        public static final int BarcodeScannerView_maskColor = 8;
        public static final int BarcodeScannerView_roundedCorner = 9;
        public static final int BarcodeScannerView_shouldScaleToFill = 10;
        public static final int BarcodeScannerView_squaredFinder = 11;

        public static final int[] BarcodeScannerView = {
            0x7f030041, 0x7f030042, 0x7f030043, 0x7f030044,
            0x7f0300e3, 0x7f030137, 0x7f030182, 0x7f030183,
            0x7f0301db, 0x7f03020a, 0x7f030216, 0x7f03022a
        };

        private styleable() {}
    }
}
