package me.dm7.barcodescanner.zxing;

public final class R {

	public static final class attr {

		public static final int borderAlpha = 2130903101;

		public static final int borderColor = 2130903102;

		public static final int borderLength = 2130903103;

		public static final int borderWidth = 2130903104;

		public static final int cornerRadius = 2130903188;

		public static final int finderOffset = 2130903229;

		public static final int laserColor = 2130903269;

		public static final int laserEnabled = 2130903270;

		public static final int maskColor = 2130903349;

		public static final int roundedCorner = 2130903405;

		public static final int shouldScaleToFill = 2130903421;

		public static final int squaredFinder = 2130903432;
	}

	public static final class color {

		public static final int viewfinder_border = 2131034307;

		public static final int viewfinder_laser = 2131034308;

		public static final int viewfinder_mask = 2131034309;
	}

	public static final class integer {

		public static final int viewfinder_border_length = 2131296267;

		public static final int viewfinder_border_width = 2131296268;
	}

	public static final class styleable {

		public static final int[] BarcodeScannerView;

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
		static {
			BarcodeScannerView = new int[] { 2130903101, 2130903102,
					2130903103, 2130903104, 2130903188, 2130903229, 2130903269,
					2130903270, 2130903349, 2130903405, 2130903421, 2130903432 };

		}
	}

}
