/*
 * Wraps a generic FastMapper for one entity class and turns calls into tk.mybatis Example queries,
 * inserts, updates and deletes. Most lookups build an Example from the entity's non-null
 * properties through andEqualTo. They then add the conditions that
 * DBTemplateUtils.getCompoundQuery derives from the same entity and, for plain lists, its
 * ordering. Deletes take a thorough flag: true removes rows, while false issues a selective update
 * with the object from getDeleteObject, so rows are marked rather than removed. Paged reads call
 * PageHelper.startPage right before the one select it should page and wrap the result in PageInfo.
 */
package com.fast.mapper.fastmapper;

import com.alibaba.fastjson.JSONObject;
import com.fast.mapper.template.DBTemplateUtils;
import com.fast.mapper.utils.Underline2CamelUtils;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.Collection;
import java.util.List;

import tk.mybatis.mapper.entity.Example;

/**
 * One instance serves one entity type; clazz is used where no entity instance is at hand, such as
 * building an Example for IN or compound queries and instantiating delete markers.
 */
public class MapperDB<Pojo> {
    private FastMapper<Pojo> mapper;
    private Class<Pojo> clazz;
    private DBTemplateUtils templateUtils;
    private MapperDB(FastMapper<Pojo> mapper, Class<Pojo> clazz) {
        this.mapper = mapper;
        this.clazz = clazz;
        this.templateUtils = new DBTemplateUtils();
    }
    /**
     * The only way to create an instance, since the constructor is private; raw parameter types
     * mean the result is unparameterised and is typed by the variable it is assigned to.
     */
    public static MapperDB getMapperDB(FastMapper mapper, Class clazz){
        return new MapperDB(mapper,clazz);
    }
    /**
     * 插入一个实体
     * @param entity 实体
     * @return
     */
    public int insert(Pojo entity) {
        // setPrimaryKey and setCreateTime run on the same object that is then inserted, so
        // whatever they set becomes part of the inserted row.
        templateUtils.setPrimaryKey(entity);
        templateUtils.setCreateTime(entity);
        return mapper.insert(entity);
    }

    /**
     * Builds a fresh instance through the no-argument constructor, so the entity class needs an
     * accessible one; reflective failures are rethrown unchecked. It goes to selective updates,
     * which skip null properties, so columns whose properties stay null on this new object are
     * left unchanged in the matched rows.
     */
    private Pojo getDeleteObject(){
        Pojo pojo=null;
        try {
            pojo = clazz.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        templateUtils.setDeleted(pojo);
        templateUtils.setUpdateTime(pojo);
        return pojo;
    }
    /**
     * 根据实体内容删除
     * @param entity 实体
     * @param thorough 是否彻底删除
     * @return
     */
    public int delete(Pojo entity,boolean thorough) {
        // Physical delete: only the entity's non-null properties become equality conditions; the
        // compound-query conditions added in the soft branch are not applied here.
        if(thorough){
            Example example = new Example(clazz);

            Example.Criteria criteria = example.createCriteria();
            criteria.andEqualTo(entity);
            return mapper.deleteByExample(example);
        }

        Example example = new Example(entity.getClass());
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo(entity);
        // The conditions that getCompoundQuery derives from the entity go into the same criteria,
        // so they are ANDed with the equality conditions.
        templateUtils.examplPack(templateUtils.getCompoundQuery(entity),  criteria);
        // Soft delete: matched rows receive the delete-marker values instead of being removed, and
        // the returned count is the number of updated rows.
        return mapper.updateByExampleSelective(getDeleteObject(), example);
    }

    /**
     * 根据主键删除
     * @param primaryKey 主键
     * @param thorough 是否彻底删除
     * @return
     */
    public int deleteByPrimaryKey(Object primaryKey,boolean thorough) {
        if(thorough) return mapper.deleteByPrimaryKey(primaryKey);
        Pojo deleteObject = getDeleteObject();
        // The key is copied onto the marker object so that updateByPrimaryKeySelective targets
        // that single row.
        templateUtils.setPrimaryKey(deleteObject,primaryKey);
        return mapper.updateByPrimaryKeySelective(deleteObject);
    }

    /**
     * 根据一个字段和一定范围值删除
     * @param parameter 字段名
     * @param ins 查询值
     * @param thorough 是否彻底删除
     * @return 影响的行数
     */
    public int deleteByIn(String parameter, Collection<Object> ins,boolean thorough) {
        if(thorough) {
            Example example = new Example(clazz);
            // parameter is an entity property name for the Example criteria, not a raw column
            // name.
            example.createCriteria().andIn(parameter, ins);
            return mapper.deleteByExample(example);
        }
        Example example = new Example(clazz);
        example.createCriteria().andIn(parameter, ins);
        return mapper.updateByExampleSelective(getDeleteObject(), example);
    }
    /**
     * 根据一定的组合查询条件删除
     * @param compoundQuery 组合查询条件
     * @param thorough 是否彻底删除
     * @return 影响的行数
     */
    public int deleteCompoundQuery(CompoundQuery compoundQuery,boolean thorough) {
        if(thorough){
            Example example = new Example(clazz);
            templateUtils.examplPack(compoundQuery, example.createCriteria());
            return mapper.deleteByExample(example);
        }
        Example example = new Example(clazz);
        templateUtils.examplPack(compoundQuery, example.createCriteria());
        return mapper.updateByExampleSelective(getDeleteObject(), example);
    }
    /**
     * 根据实体内容更新
     * @param entity 实体
     * @param selective 是否只更新不为空的值
     * @return
     */
    public int updateByPrimaryKey(Pojo entity,boolean selective) {
        // The update time is set before either branch; with selective false, every column is
        // written, so null properties on entity become NULL in the row.
        templateUtils.setUpdateTime(entity);
        if (selective) {
            return mapper.updateByPrimaryKeySelective(entity);
        }
        return mapper.updateByPrimaryKey(entity);
    }

    /**
     * 按内容更新
     * @param mapperEntity 更新实体
     * @param selective 是否只更新不为空的值
     * @return
     */
    public int updateByExample(MapperEntity.ExampleUpdate<Pojo> mapperEntity, boolean selective) {
        // Rows are chosen from getSelect() in the same way as findAll: equality on non-null
        // properties plus its compound query. The values written come from getUpdate(), which also
        // receives the update time.
        Example example = new Example(mapperEntity.getSelect().getClass());
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo(mapperEntity.getSelect());
        templateUtils.examplPack(templateUtils.getCompoundQuery(mapperEntity.getSelect()), criteria);
        templateUtils.setUpdateTime(mapperEntity.getUpdate());
        if (selective) {
            return mapper.updateByExampleSelective(mapperEntity.getUpdate(), example);
        }
        return mapper.updateByExample(mapperEntity.getUpdate(), example);
    }
    /**
     * 根据一个字段和范围值更新
     * @param entity 实体
     * @param parameter 字段名
     * @param ins 查询值
     * @return 影响的行数
     */
    public int updateByIn(Pojo entity, String parameter, Collection<Object> ins){
        // Always selective: only the non-null properties of entity are written, to rows whose
        // property parameter matches a value in ins.
        Example example = new Example(clazz);
        example.createCriteria().andIn(parameter,ins);
        templateUtils.setUpdateTime(entity);
        return mapper.updateByExampleSelective(entity,example);
    }

    /**
     * Only compoundQuery selects the rows; update carries the values written and is given the
     * update time first.
     */
    public int updateCompoundQuery(CompoundQuery compoundQuery,Pojo update,boolean selective){

        Example example = new Example(clazz);
        templateUtils.examplPack(compoundQuery,example.createCriteria());
        templateUtils.setUpdateTime(update);
        if (selective) {
            return mapper.updateByExampleSelective(update,example);
        }
        return mapper.updateByExample(update,example);

    }

    /**
     * 按主键查询
     * @param primaryKey 主键
     * @return
     */
    public Pojo findByPrimaryKey(Object primaryKey) {
        return mapper.selectByPrimaryKey(primaryKey);
    }

    /**
     * 查询符合要求的一个
     * @param entity
     * @return
     */
    public Pojo findOne(Pojo entity) {
        // Requests page 1 with size 1; PageHelper's total is the full match count, not the page
        // size. With 3 matches the total is 3 and the exception shows the entity as JSON, even
        // though the list holds one row. With exactly 1 match that row is returned.
        PageInfo<Pojo> page = this.findPage(entity, 1, 1);
        if(page.getTotal()==0) return null;
        if(page.getTotal()!=1) throw new RuntimeException("findOne:查询到的数量不为1,查询条件->"+JSONObject.toJSONString(entity));
        return page.getList().get(0);
    }

    /**
     * 按照内容查询
     * @param entity 内容实体
     * @return
     */
    public List<Pojo> findAll(Pojo entity) {
        // Equality on non-null properties, then compound conditions, then ordering from the same
        // compound query; findPage relies on this method issuing exactly one select.
        Example example = new Example(entity.getClass());
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo(entity);
        CompoundQuery compoundQuery = templateUtils.getCompoundQuery(entity);
        templateUtils.examplPack(compoundQuery, criteria);
        templateUtils.orderBy(compoundQuery, example);
        return mapper.selectByExample(example);
    }

    /**
     * 通过内容，排序查询
     * @param entity 内容实体
     * @param parameter 排序字段
     * @param isDesc 是否降序
     * @return
     */
    public List<Pojo> findAllOrderBy(Pojo entity, String parameter, Boolean isDesc) {
        Example example = new Example(entity.getClass());
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo(entity);
        CompoundQuery compoundQuery = templateUtils.getCompoundQuery(entity);
        templateUtils.examplPack(compoundQuery, criteria);
        // The sort name goes through camel2Underline and into ORDER BY as raw text, replacing any
        // templateUtils.orderBy ordering. isDesc is unboxed, so null throws NullPointerException.
        parameter = Underline2CamelUtils.camel2Underline(parameter);
        if (isDesc) {
            example.setOrderByClause(parameter + " desc");
        } else {
            example.setOrderByClause(parameter + " asc");
        }
        return mapper.selectByExample(example);
    }

    /**
     * 根据内容分页查询
     * @param entity 实体
     * @param index 起始页
     * @param count 一页长度
     * @return
     */
    public PageInfo<Pojo> findPage(Pojo entity, int index, int count) {
        // startPage applies to the next select on the current thread, which is the selectByExample
        // inside findAll; any other query run between them would be paged instead.
        PageHelper.startPage(index, count);
        List<Pojo> list = this.findAll(entity);// 传入page对象后,该方法返回的所有集合对象都是Page<T>类型的
        PageInfo<Pojo> page = new PageInfo<>(list); // 把Page<T>对象作为数据传入,传入总页数等用于生成页码,
        return page;
    }

    /**
     * 分页排序查询
     * @param entity 实体
     * @param index 起始页
     * @param count 一页长度
     * @param parameter 排序字段
     * @param isDesc 是否降序
     * @return
     */
    public PageInfo<Pojo> findPageOrderBy(Pojo entity, int index, int count, String parameter, Boolean isDesc) {
        Example example = new Example(entity.getClass());
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo(entity);
        CompoundQuery compoundQuery = templateUtils.getCompoundQuery(entity);
        templateUtils.examplPack(compoundQuery, criteria);
        // Same ordering rules as findAllOrderBy.
        parameter = Underline2CamelUtils.camel2Underline(parameter);
        if (isDesc) {
            example.setOrderByClause(parameter + " desc");
        } else {
            example.setOrderByClause(parameter + " asc");
        }
        // startPage comes only after the Example is fully built, so nothing runs between it and
        // the select it pages.
        PageHelper.startPage(index, count);
        List<Pojo> list = mapper.selectByExample(example);
        PageInfo<Pojo> page = new PageInfo<>(list); // 把Page<T>对象作为数据传入,传入总页数等用于生成页码,
        return page;
    }

    /**
     * 根据一个字段和一定范围值查询
     * @param parameter 字段名
     * @param ins 查询值
     * @return 查询结果
     */
    public List<Pojo> findByIn(String parameter, Collection<Object> ins) {
        Example example = new Example(clazz);
        example.createCriteria().andIn(parameter, ins);
        return mapper.selectByExample(example);
    }

    /**
     * 查询符合内容的数量
     * @param entity 实体
     * @return
     */
    public Integer findCount(Pojo entity) {
        Example example = new Example(entity.getClass());
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo(entity);
        templateUtils.examplPack(templateUtils.getCompoundQuery(entity),  criteria);
        // Same conditions as findAll, but without ordering or paging.
        return mapper.selectCountByExample(example);
    }

    /**
     * 按组合内容进行查询数量
     * @param compoundQuery 组合查询条件
     * @return 符合条件的数量
     */
    public int findCompoundQueryCount(CompoundQuery compoundQuery) {
        Example example = new Example(clazz);
        templateUtils.examplPack(compoundQuery, example.createCriteria());
        return mapper.selectCountByExample(example);
    }
    /**
     * 按组合进行分页查询
     * @param compoundQuery 组合查询条件
     * @return mapper类列表
     */
    public PageInfo<Pojo> findCompoundQueryPage(CompoundQuery compoundQuery, Integer index, Integer count) {
        Example example = new Example(clazz);
        Example.Criteria criteria = example.createCriteria();
        templateUtils.examplPack(compoundQuery, criteria);
        // Ordering comes from compoundQuery; index and count are unboxed by startPage, so null
        // values throw NullPointerException.
        templateUtils.orderBy(compoundQuery, example);
        PageHelper.startPage(index, count);
        List<Pojo> list = mapper.selectByExample(example);
        PageInfo<Pojo> page = new PageInfo<>(list); // 把Page<T>对象作为数据传入,传入总页数等用于生成页码,
        return page;
    }
}
