/*
 * Static helpers for uploaded files. They check an extension against a category list, plan where a
 * file goes under a per-day folder with a random name, copy an upload to disk, create the folders
 * for a planned path and open a file for reading. generateFileInfo only fills a FileInfoVO;
 * makeFile then creates its directory and returns the target File.
 */
package com.melrivo.web.helper.util;

import com.melrivo.web.helper.exception.BizException;
import com.melrivo.web.helper.vo.FileInfoVO;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import net.bytebuddy.utility.RandomString;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

@Service
public class FileUtil {

	private final Logger logger = LoggerFactory.getLogger(FileUtil.class);
	
	/**
	 * Throws BizException when the extension is empty or type is not image, video, sound or
	 * compress. Otherwise the comparison ignores case, so extension JPG with type image returns
	 * true.
	 */
	public static boolean allowfileExtention(String fileName,String type) {
		String fileExtention = StringUtil.getFileExt(fileName);
		
		if(StringUtils.isEmpty(fileExtention)) throw new BizException("파일 이름이 없습니다.");
		List<String> extentions =null; 
		
		if("image".equals(type)) {
			extentions = Arrays.asList(new String[] {"jpg","jpeg","png","gif","bmp"});
		}else if("video".equals(type)) {
			extentions = Arrays.asList(new String[] {"mp4","avi","mpg","mkv","mwv","mov"});
		}else if("sound".equals(type)) {
			extentions = Arrays.asList(new String[] {"wma","mp3","aac","wav"});
		}else if("compress".equals(type)) {
			extentions = Arrays.asList(new String[] {"zip","7z","alz","egg"});
		}else {
			throw new BizException("알져지지 않은 확장자 입니다.");
		}
		
		long count = extentions.stream().filter(x -> x.equalsIgnoreCase(fileExtention)).count();
		if(count >0) return true;
		return false;
	}
	
	
	/**
	 * 객체 생성만 하고 실제 임시파일이 만들어지진않는다
	 * @param multipartFile
	 * @return FileInfoVO
	 */
	public static FileInfoVO generateFileInfo(String targetFilePath,MultipartFile multipartFile) {
		// targetFilePath is concatenated as is, so it needs its own trailing separator. The file
		// goes to targetFilePath + date + "/" + a 10-character random name that keeps the original
		// extension; accessibleUrl holds only the date/name part.
		String date = DateUtil.getCurrentDate("yyyyMMdd");
		String extName = StringUtil.getFileExt(baseName(multipartFile.getOriginalFilename()));
		String rename = RandomString.make(10) +"." +extName; 
		String uploadPathAndFile = targetFilePath+date+"/"+rename;
		String accessibleUrl = "/"+ date+"/"+rename;
		
		FileInfoVO fileVo = new FileInfoVO();
		fileVo.setFilename(multipartFile.getOriginalFilename());
		fileVo.setDelYn("N");
		fileVo.setChangedFilename(rename);
		fileVo.setExtName(extName);
		fileVo.setFullpathFilename(uploadPathAndFile);
		fileVo.setFileSize(multipartFile.getSize());
		fileVo.setPath(targetFilePath+date);
		fileVo.setAccessibleUrl(accessibleUrl);
		
		return fileVo;
	}

	/**
	 * Uses the same layout for a local File, but takes the name without baseName and sets no
	 * accessibleUrl.
	 */
	public static FileInfoVO generateFileInfo(String targetFilePath,File file) {
		String date = DateUtil.getCurrentDate("yyyyMMdd");
		String extName = StringUtil.getFileExt(file.getName());
		String rename = RandomString.make(10) +"." +extName; 
		String uploadPathAndFile = targetFilePath+date+"/"+rename;
		
		FileInfoVO fileVo = new FileInfoVO();
		fileVo.setFilename(file.getName());
		fileVo.setDelYn("N");
		fileVo.setChangedFilename(rename);
		fileVo.setExtName(extName);
		fileVo.setFullpathFilename(uploadPathAndFile);
		fileVo.setFileSize(file.length());
		fileVo.setPath(targetFilePath+date);
		
		return fileVo;
	}	

	public static File multipartToFile(String filepath , MultipartFile multipart) throws IllegalStateException, IOException
	{
	    File convFile = new File(filepath+baseName(multipart.getOriginalFilename()));
	    multipart.transferTo(convFile);
	    return convFile;
	}

	private static String baseName(String name) {
		if (name == null) return null;
		// When neither separator occurs, lastIndexOf gives -1, and max(-1,-1)+1 = 0 keeps the
		// whole name. "a/b\\c.png" becomes "c.png"; the names . and .. are refused.
		String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
		if (".".equals(base) || "..".equals(base)) throw new BizException("파일 이름이 없습니다.");
		return base;
	}
	

	
	public static  File makeFile(FileInfoVO vo){
        File dir = new File(vo.getPath());
        // Only the directory is created; the returned File does not exist yet.
        if(dir.exists() == false){ dir.mkdirs(); }
        return new File(vo.getFullpathFilename());
	}
	
	public static  File makeFile(String fullpathFile){
		String[] dirs = fullpathFile.split("/");
		String filename = dirs[dirs.length-1];
		// Splits on '/' only. For "/up/day/x.png" the last segment x.png is cut off, leaving
		// "/up/day/" as the folder to create.
		String path = fullpathFile.substring(0, fullpathFile.length() - filename.length());
		
		File dir = new File(path);
        if(dir.exists() == false){ dir.mkdirs(); }
        return new File(fullpathFile);
	}	
	
	
	/**
	 * The caller owns the returned stream and must close it.
	 */
	public static InputStream getFileStram(String filename ) throws FileNotFoundException {
		return new BufferedInputStream(new FileInputStream(filename));
	}	
}
