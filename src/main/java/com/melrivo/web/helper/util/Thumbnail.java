/*
 * Builds thumbnail images from an uploaded image. The constructor stores the upload and plans its
 * storage with FileUtil.generateFileInfo, which getFileInfoVo exposes. makeImage2 scales the image
 * to 250 pixels wide, then turns it by its EXIF orientation, reading the upload stream again for
 * the metadata.
 */
package com.melrivo.web.helper.util;

import com.drew.imaging.ImageMetadataReader;
import com.drew.metadata.Directory;
import com.drew.metadata.Metadata;
import com.drew.metadata.exif.ExifIFD0Directory;
import com.melrivo.web.helper.vo.FileInfoVO;

import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.imgscalr.Scalr;
import org.springframework.web.multipart.MultipartFile;

public class Thumbnail {
	MultipartFile file ;
	FileInfoVO fileVo;
	
	/**
	 * Target box for the cropped thumbnail; makeImage overwrites both values.
	 */
	int width = 250;
	int height = 150;
	
	public FileInfoVO getFileInfoVo() {
		return fileVo;
	}

	@Deprecated
	private BufferedImage makeThumbnail() throws Exception{
		BufferedImage srcImg;
		try (InputStream in = file.getInputStream()) { srcImg = ImageIO.read(in); }
		int ow = srcImg.getWidth();
		int oh = srcImg.getHeight();
		int nw = ow;
		// Crops the largest centred region with the width:height ratio. For 1000x800 at 250x150,
		// nh = 1000*150/250 = 600, which fits, so a 1000x600 strip starting 100 pixels down is cut
		// and then resized to 250x150.
		int nh = (ow * height) / width;

		if (nh > oh) {
			nw = (oh * width) / height;
			nh = oh;
		}

		//// 원하는 크기로 먼저 Crop 합니다. ////
		srcImg = Scalr.crop(srcImg, (ow-nw)/2, (oh-nh)/2, nw, nh);

		//// 다시 리사이즈합니다. ////
		BufferedImage destImg = Scalr.resize(srcImg, width, height);

		return destImg;
	}
	
	private BufferedImage makeThumbnail2() throws Exception{
		int nWidth = 250;
		BufferedImage srcImg;
		try (InputStream in = file.getInputStream()) { srcImg = ImageIO.read(in); }
		int ow = srcImg.getWidth();
		int oh = srcImg.getHeight();
		// Keeps the aspect ratio with integer division: 1000x750 gives 250*750/1000 = 187.
		int nHeight = (nWidth * oh ) / ow;

		BufferedImage destImg = Scalr.resize(srcImg, nWidth, nHeight);
		return destImg;
	}	
	
	public Thumbnail(String targetFilePath,MultipartFile file) {
		this.file = file;
		this.fileVo = FileUtil.generateFileInfo(targetFilePath,file);
	}
	
	
	@Deprecated
	public BufferedImage makeImage(String targetFilePath,int width , int height) throws Exception{
		this.width = width;
		this.height = height;
		return this.makeThumbnail();
	}

	private BufferedImage rotate(BufferedImage srcImg ) throws IOException  {
		//회전 정보가 있는 경우 회전
		// Read JPEG metadata
		// exif 정보 읽기
		int orientation = 1;
		try {
			// Metadata is read from a fresh stream of the upload, closed after. Any failure while
			// reading it means no rotation.
			Metadata metadata;
			try (InputStream in = file.getInputStream()) { metadata = ImageMetadataReader.readMetadata(in); }

			// exif 로부터 회전정보 얻기
			Directory directory = metadata.getFirstDirectoryOfType(ExifIFD0Directory.class);
			
			if (directory != null) {
				orientation = directory.getInt(ExifIFD0Directory.TAG_ORIENTATION);
			}
		} catch (Exception e) {
			orientation = 1;
		}
		// EXIF orientations 6, 3 and 8 turn the image 90, 180 and 270 degrees clockwise; 1 and any
		// other value leave it as is.
		switch (orientation) {
		case 1:
			break;
		case 6:
			srcImg = Scalr.rotate(srcImg, Scalr.Rotation.CW_90, null);
			break;
		case 3:
			srcImg = Scalr.rotate(srcImg, Scalr.Rotation.CW_180, null);
			break;
		case 8:
			srcImg = Scalr.rotate(srcImg, Scalr.Rotation.CW_270, null);
			break;
		default:
			orientation = 1;
		}
		return srcImg; 		
	}
		

	public BufferedImage makeImage2(String targetFilePath) throws Exception{
		// Rotation comes after scaling, so with orientation 6 a 250x187 image becomes 187x250.
		return this.rotate(this.makeThumbnail2());
	}	
	
	/**
	 * Works on a file on disk instead of the upload. It rotates by EXIF orientation first, resizes
	 * into a 250x250 box, and writes the result next to the source as filePath + "_THUMB" in the
	 * format named by the upper-cased fileExt.
	 */
	private void makeThumbnail(String filePath,String fileName, String fileExt) throws Exception{
		int maxWidth  = 250;
		int maxHeight = 250;
		File imageFile = new File(filePath);
		
		int orientation = 1;
		int width = 0;
		int height = 0;
		try {
			Metadata metadata = ImageMetadataReader.readMetadata(imageFile);

			// exif 로부터 회전정보 얻기
			Directory directory = metadata.getFirstDirectoryOfType(ExifIFD0Directory.class);
			
			if (directory != null) {
				orientation = directory.getInt(ExifIFD0Directory.TAG_ORIENTATION);
			}
		} catch (Exception e) {
			orientation = 1;
		}
		
		
		BufferedImage srcImg = ImageIO.read(imageFile);
		
		switch (orientation) {
        case 1:
            break;
        case 6:
            srcImg = Scalr.rotate(srcImg, Scalr.Rotation.CW_90, null);
            break;
        case 3:
            srcImg = Scalr.rotate(srcImg, Scalr.Rotation.CW_180, null);
            break;
        case 8:
            srcImg = Scalr.rotate(srcImg, Scalr.Rotation.CW_270, null);
            break;
        default:
            orientation = 1;
		}
		BufferedImage destImg = Scalr.resize(srcImg, maxWidth, maxHeight);
		
		String thumbName = filePath + "_THUMB";
		File thumbFile = new File(thumbName);
		ImageIO.write(destImg, fileExt.toUpperCase(), thumbFile);
		
	}
}
